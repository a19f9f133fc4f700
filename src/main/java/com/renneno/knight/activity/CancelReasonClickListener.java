/*
 * Shows a cancelled order's stored reason in a one-button confirm dialog when the row is tapped.
 */
package com.renneno.knight.activity;

import android.view.View;

final class CancelReasonClickListener implements View.OnClickListener {
    private final MyOrderAdapter owner;
    private final String reason;

    CancelReasonClickListener(MyOrderAdapter owner, String reason) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public final void onClick(View v) {
        // An empty reason is swapped for a placeholder so the dialog body is never blank.
        String text = reason.equals("") ? "消单原因未填写" : reason;
        owner.activity.showConfirmDialog("消单原因", text, "确定", "", null, null);
    }
}
