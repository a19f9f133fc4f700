/*
 * Keeps a final reference to the activity given at construction and holds no other state, so
 * repeated clicks each make the same call.
 */
package com.renneno.knight.activity;

import android.view.View;

/**
 * Click handler that calls ComfirmGoodsActivity.onStartServiceCancelClick on every click.
 */
final class ConfirmGoodsFourthClickListener implements View.OnClickListener {
    private final ComfirmGoodsActivity activity;

    ConfirmGoodsFourthClickListener(ComfirmGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onStartServiceCancelClick();
    }
}
