/*
 * Opens a single-button dialog that shows why a withdrawal was rejected; RechargeDetAdapter
 * attaches it only to rejected rows.
 */
package com.renneno.knight.activity;

import android.view.View;

final class RechargeDetRejectClickListener implements View.OnClickListener {

    private RechargeDetAdapter adapter;
    private String reason;

    RechargeDetRejectClickListener(RechargeDetAdapter adapter, String reason) {
        this.adapter = adapter;
        this.reason = reason;
    }

    @Override
    public final void onClick(View view) {
        String message;
        // A null or empty reason is replaced by a fixed placeholder message, so the dialog body is
        // never blank.
        if (this.reason == null || this.reason.equals("")) {
            message = "未填写原因";
        } else {
            message = this.reason;
        }

        this.adapter.activity.showConfirmDialog("已驳回", message, "确定", "", null, null, false);
    }
}
