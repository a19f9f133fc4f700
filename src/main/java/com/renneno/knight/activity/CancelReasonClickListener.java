package com.renneno.knight.activity;

import android.view.View;

/**
 * Shows the cancel reason of one row in an alert with a single confirm button.
 */
final class CancelReasonClickListener implements View.OnClickListener {
    private final MyOrderAdapter owner;
    private final String reason;

    CancelReasonClickListener(MyOrderAdapter owner, String reason) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public final void onClick(View v) {
        MyOrderAdapter myOrderAdapter = owner;
        String reasonStr = reason;
        // reason must be non-null. An empty string shows the placeholder "消单原因未填写" instead.
        String reason = reasonStr.equals("") ? "消单原因未填写" : reasonStr;
        myOrderAdapter.activity.showConfirmDialog("消单原因", reason, "确定", "", null, null);
    }
}
