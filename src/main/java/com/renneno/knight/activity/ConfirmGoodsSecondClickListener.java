/*
 * Click handler that calls ComfirmGoodsActivity.onCancelClick on every click, using the activity
 * passed at construction.
 */
package com.renneno.knight.activity;

import android.view.View;

final class ConfirmGoodsSecondClickListener implements View.OnClickListener {
    private final ComfirmGoodsActivity activity;

    ConfirmGoodsSecondClickListener(ComfirmGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onCancelClick();
    }
}
