/*
 * Finds a ListView among its direct children during layout and becomes that list's scroll
 * listener. When the last row is showing, the list is longer than the screen, and no load or
 * refresh is running, it sets loading and calls the listener's reset. The loading flag blocks
 * further calls until the caller clears it with setLoading(false).
 */
package com.renneno.knight.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull down to refresh, and scroll the list to its last row to load more: the load listener is
 * called once, and the layout stays loading until setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private ListView listView;
    private ScrollResetListener loadListener;
    private boolean loading = false;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Once a ListView has been found, the scan is skipped on later layouts.
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ListView) {
                    listView = (ListView) child;
                    listView.setOnScrollListener(this);
                }
            }
        }
    }

    public void setOnLoadListener(ScrollResetListener listener) {
        this.loadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With first 10, 5 visible and 15 total, 10 + 5 >= 15, so the last row is showing; an
        // empty list never counts.
        boolean atLastRow = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        // The visibleItemCount < totalItemCount check skips lists that fit entirely on screen.
        // Setting loading next stops repeated scroll callbacks from calling the listener again.
        if (atLastRow && visibleItemCount < totalItemCount && !loading && !isRefreshing() && loadListener != null) {
            loading = true;
            loadListener.reset();
        }
    }
}
