/*
 * Button handler for FeedBackSubmitCallback's thank-you dialog. It finishes the feedback activity,
 * reached through that callback.
 */
package com.renneno.knight.activity;

import android.view.View;

final class FeedBackDismissListener implements View.OnClickListener {
    private FeedBackSubmitCallback callback;

    FeedBackDismissListener(FeedBackSubmitCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.finish();
    }
}
