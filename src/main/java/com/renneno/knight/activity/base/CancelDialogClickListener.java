/*
 * Confirm-button handler for the order-cancelled dialog; clicking it runs
 * OrderStatusListener.resetOrderAndFinish, which resets the knight's state and closes the
 * activity.
 */
package com.renneno.knight.activity.base;

import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
    private final OrderStatusListener owner;

    CancelDialogClickListener(OrderStatusListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View clicked) {
        owner.resetOrderAndFinish();
    }
}
