/*
 * Click handler that calls ComfirmGoodsActivity.payCash on every click, using the activity passed
 * at construction.
 */
package com.renneno.knight.activity;

import android.view.View;

final class ConfirmGoodsThirdClickListener implements View.OnClickListener {
    private final ComfirmGoodsActivity activity;

    ConfirmGoodsThirdClickListener(ComfirmGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.payCash();
    }
}
