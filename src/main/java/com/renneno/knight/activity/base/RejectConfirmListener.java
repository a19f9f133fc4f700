/*
 * Confirm handler of the reject dialog; clicking yes runs transferOrderNow, which picks the next
 * knight and posts the refusal.
 */
package com.renneno.knight.activity.base;

import android.view.View;

final class RejectConfirmListener implements View.OnClickListener {
    private final BaseNewOrderActivity activity;

    RejectConfirmListener(BaseNewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.transferOrderNow();
    }
}
