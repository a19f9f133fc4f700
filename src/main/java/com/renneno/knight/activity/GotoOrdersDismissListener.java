package com.renneno.knight.activity;

import android.content.DialogInterface;

/**
 * Attached as a dialog dismiss listener. On dismiss it only calls hidePriceKeyboard.
 */
final class GotoOrdersDismissListener implements DialogInterface.OnDismissListener {
    private final GotoOrdersActivity activity;

    GotoOrdersDismissListener(GotoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.hidePriceKeyboard();
    }
}
