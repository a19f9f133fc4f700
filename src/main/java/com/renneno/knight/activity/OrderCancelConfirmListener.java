/*
 * Runs when the knight confirms the cancelled-order dialog. It reports "0" to MyApplication and
 * removes the stored order preference. It then clears the knight's current order and sets its
 * status to "0" through TelteriaRepository, and finishes NewOrderActivity.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.presenter.MyApplication;

final class OrderCancelConfirmListener implements View.OnClickListener {

    private OrderCancelListener orderCancelListener;

    OrderCancelConfirmListener(OrderCancelListener orderCancelListener) {
        this.orderCancelListener = orderCancelListener;

    }

    @Override
    public final void onClick(View v) {
        // An exception in any of these steps is only logged and skips the steps after it, and
        // finish still runs afterwards.
        try {
            MyApplication myApplication = ((MyApplication) orderCancelListener.activity.getApplicationContext());
            myApplication.upDriverisoffline("0");

            AppHelper.removePreference(orderCancelListener.activity.context, orderCancelListener.activity.orderId);
            TelteriaRepository.getInstance().clearCurrentOrder(orderCancelListener.activity.knightId);
            TelteriaRepository.getInstance().updateKnightStatus(orderCancelListener.activity.knightId, "0");
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        orderCancelListener.activity.finish();
    }
}
