package com.renneno.knight.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    private SubmitOrderActivity activity;

    DialogDismissListener(SubmitOrderActivity activity) {

        this.activity = activity;
    }

    /**
     * Hides the keyboard whenever the dialog closes, however it was closed.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.toggleKeyboard(false);
    }
}
