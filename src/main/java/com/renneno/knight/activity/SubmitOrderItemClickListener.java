package com.renneno.knight.activity;

import android.view.View;

final class SubmitOrderItemClickListener implements View.OnClickListener {

    private final SubmitOrderActivity activity;

    private final String type;

    SubmitOrderItemClickListener(SubmitOrderActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submitOrderPay(this.type);
    }
}
