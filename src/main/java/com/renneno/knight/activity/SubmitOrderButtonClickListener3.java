/*
 * Triggers SubmitOrderActivity's cash payment on every click, with no debouncing or state of its
 * own.
 */
package com.renneno.knight.activity;

import android.view.View;

final class SubmitOrderButtonClickListener3 implements View.OnClickListener {

    private final SubmitOrderActivity activity;

    SubmitOrderButtonClickListener3(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.payCash();
    }
}
