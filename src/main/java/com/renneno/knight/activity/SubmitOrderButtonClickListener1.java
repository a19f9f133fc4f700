/*
 * Starts a cash order submission on SubmitOrderActivity whenever the button it is attached to is
 * clicked.
 */
package com.renneno.knight.activity;

import android.view.View;

final class SubmitOrderButtonClickListener1 implements View.OnClickListener {

    private final SubmitOrderActivity activity;

    SubmitOrderButtonClickListener1(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submitOrderCash();
    }
}
