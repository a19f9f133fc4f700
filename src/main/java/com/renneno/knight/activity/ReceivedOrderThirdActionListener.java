package com.renneno.knight.activity;

import android.view.View;

/**
 * Click handler for the third order action; it only calls callOrderPhone on the activity.
 */
final class ReceivedOrderThirdActionListener implements View.OnClickListener {
    private final ReceivedHandleOrderActivity activity;

    ReceivedOrderThirdActionListener(ReceivedHandleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.callOrderPhone();
    }
}
