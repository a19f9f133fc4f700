/*
 * Wraps a dialog button's click so that the dialog is dismissed before the given listener, if any,
 * runs.
 */
package com.renneno.knight.presenter;

import android.view.View;

/**
 * The confirm and third buttons of the confirm dialog: each closes the dialog, then hands the
 * click on when a listener was given.
 */
final class DialogConfirmClickListener implements View.OnClickListener {
    private final BaseActivity activity;
    private final View.OnClickListener listener;

    DialogConfirmClickListener(BaseActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the listener runs with the dialog already gone.
        activity.dismissConfirmDialog();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
