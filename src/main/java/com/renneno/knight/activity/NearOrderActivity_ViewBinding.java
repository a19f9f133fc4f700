/*
 * Binds NearOrderActivity's order RecyclerView, its SwipeRefreshLayout and the back button's click
 * handler to views in the given root. unbind clears them again.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class NearOrderActivity_ViewBinding implements Unbinder {
    private NearOrderActivity target;

    private View backView;

    @UiThread
    public NearOrderActivity_ViewBinding(final NearOrderActivity target, View source) {
        this.target = target;

        View view;
        // A missing id in the layout makes these lookups throw, and the quoted text names the
        // field in the error.
        target.mRvPool = Utils.findRequiredViewAsType(source, R.id.rv_pool, "field 'mRvPool'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores a click that follows another too quickly, so finish is
        // not requested twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        NearOrderActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPool = null;
        target.mSwipeRefreshLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;

    }
}
