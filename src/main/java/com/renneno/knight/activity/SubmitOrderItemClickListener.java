/*
 * Submits a payment for one chosen item, passing that item's remark to the activity.
 */
package com.renneno.knight.activity;

import android.view.View;

final class SubmitOrderItemClickListener implements View.OnClickListener {

    private final SubmitOrderActivity activity;

    private final String remark;

    /**
     * The remark is fixed when the listener is built and is passed unchanged on every click.
     */
    SubmitOrderItemClickListener(SubmitOrderActivity activity, String remark) {
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submitOrderPay(this.remark);
    }
}
