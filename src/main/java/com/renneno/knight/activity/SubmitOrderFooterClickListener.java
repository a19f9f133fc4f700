/*
 * Dismisses SubmitOrderActivity's dialog through the activity when the footer it is attached to is
 * clicked.
 */
package com.renneno.knight.activity;

import android.view.View;

final class SubmitOrderFooterClickListener implements View.OnClickListener {
    private final SubmitOrderActivity activity;

    SubmitOrderFooterClickListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onDialogDismiss();
    }
}
