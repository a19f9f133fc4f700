/*
 * Click handler for the first order action: any click calls cancelOrder on the held
 * ReceivedHandleOrderActivity.
 */
package com.renneno.knight.activity;

import android.view.View;

final class ReceivedOrderFirstActionListener implements View.OnClickListener {
    private final ReceivedHandleOrderActivity activity;

    ReceivedOrderFirstActionListener(ReceivedHandleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.cancelOrder();
    }
}
