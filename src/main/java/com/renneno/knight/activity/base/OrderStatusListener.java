/*
 * Watches the order's status field. When it becomes "4", the alert stops its sound and listeners,
 * announces a customer cancellation by speech and shows a notice whose confirm button calls
 * resetOrderAndFinish.
 */
package com.renneno.knight.activity.base;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;

final class OrderStatusListener implements ValueEventListener {
    private BaseNewOrderActivity activity;

    OrderStatusListener(BaseNewOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the driver state to "0", removes the order saved under its id and clears the knight's
     * current order and status in the repository; a failure there is only logged, and the activity
     * finishes either way.
     */
    final void resetOrderAndFinish() {
        try {
            ((MyApplication) activity.getApplicationContext()).upDriverisoffline("0");
            AppHelper.removePreference(activity.context, activity.orderId);
            TelteriaRepository.getInstance().clearCurrentOrder(activity.knightId);
            TelteriaRepository.getInstance().updateKnightStatus(activity.knightId, "0");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        activity.finish();
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Any status other than "4", or an absent value, is ignored.
        if (snapshot != null && snapshot.getValue() != null) {
            final String status = snapshot.getValue(String.class);
            if (status != null && "4".equals(status)) {
                activity.releaseResources();
                activity.speakText("有客户取消订单");
                activity.showNoticeDialog("温馨提示", "有客户订单已取消,请勿前往", "知道了", "", new CancelDialogClickListener(this));
            }
        }
    }

    @Override
    public final void onCancelled(SyncError syncError) {
    }
}
