/*
 * Calls the activity's dialog-cancel handling on each click of the button it is attached to.
 */
package com.renneno.knight.activity;

import android.view.View;

final class SubmitOrderButtonClickListener2 implements View.OnClickListener {

    private final SubmitOrderActivity activity;

    SubmitOrderButtonClickListener2(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onDialogCancel();
    }
}
