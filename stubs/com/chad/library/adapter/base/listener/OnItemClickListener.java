/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemClickListener (not served for the
 * support library): added to a RecyclerView, it turns a tap on a row into onSimpleItemClick with
 * the row's adapter position.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View row = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (row != null && recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                        // A tap on the adapter's empty view also reaches onSimpleItemClick, as
                        // position 0, unlike the library's listener, which skips header, footer
                        // and empty-view rows.
                        int position = recyclerView.getChildAdapterPosition(row);
                        if (position != RecyclerView.NO_POSITION) {
                            onSimpleItemClick((BaseQuickAdapter) recyclerView.getAdapter(), row, position);
                        }
                    }
                    return false;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
