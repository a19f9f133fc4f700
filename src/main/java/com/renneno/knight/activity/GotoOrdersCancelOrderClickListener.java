/*
 * Click handler that passes the cancel-order action directly to GotoOrdersActivity.cancelOrder.
 */
package com.renneno.knight.activity;

import android.view.View;

final class GotoOrdersCancelOrderClickListener implements View.OnClickListener {
    private final GotoOrdersActivity activity;

    GotoOrdersCancelOrderClickListener(GotoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.cancelOrder();
    }
}
