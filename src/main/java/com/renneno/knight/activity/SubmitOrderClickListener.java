package com.renneno.knight.activity;

import android.view.View;

/**
 * Click handler for SubmitOrderActivity. Each click calls onStartServiceCancel on it.
 */
final class SubmitOrderClickListener implements View.OnClickListener
{
    private final SubmitOrderActivity activity;

    SubmitOrderClickListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.onStartServiceCancel();
    }
}
