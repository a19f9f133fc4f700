/*
 * Debounced click handler for FeedBackActivity that passes the tapped view to onViewClicked. The
 * binding argument is accepted but not stored, so only the activity is kept.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedBackViewClickListener1 extends DebouncingOnClickListener {
    private FeedBackActivity activity;

    FeedBackViewClickListener1(FeedBackActivity_ViewBinding binding, FeedBackActivity feedBackActivity) {
        super();
        this.activity = feedBackActivity;
    }

    @Override  // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
