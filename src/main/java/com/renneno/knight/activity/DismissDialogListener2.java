/*
 * Click listener that dismisses whatever dialog is stored in SubmitOrderActivity's dialog field at
 * the moment of the click.
 */
package com.renneno.knight.activity;

import android.view.View;

final class DismissDialogListener2 implements View.OnClickListener {

    private SubmitOrderActivity activity;

    DismissDialogListener2(SubmitOrderActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.dialog.dismiss();
    }
}
