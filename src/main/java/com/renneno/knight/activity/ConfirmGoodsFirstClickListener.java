/*
 * Click handler that calls ComfirmGoodsActivity.submitRemark on every click, using the activity
 * passed at construction.
 */
package com.renneno.knight.activity;

import android.view.View;

final class ConfirmGoodsFirstClickListener implements View.OnClickListener {
    private final ComfirmGoodsActivity activity;

    ConfirmGoodsFirstClickListener(ComfirmGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submitRemark();
    }
}
