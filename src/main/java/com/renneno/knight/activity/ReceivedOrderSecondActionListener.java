/*
 * Click handler for the second order action: any click calls changeOrderStatus on the held
 * ReceivedHandleOrderActivity.
 */
package com.renneno.knight.activity;

import android.view.View;

final class ReceivedOrderSecondActionListener implements View.OnClickListener {
    private final ReceivedHandleOrderActivity activity;

    ReceivedOrderSecondActionListener(ReceivedHandleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.changeOrderStatus();
    }
}
