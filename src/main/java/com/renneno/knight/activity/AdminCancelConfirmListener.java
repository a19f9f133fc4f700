package com.renneno.knight.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;

/**
 * Confirm button after an admin cancel: the same cleanup as the customer case.
 */
final class AdminCancelConfirmListener implements View.OnClickListener {
    private final CancelOrderValueListener listener;

    AdminCancelConfirmListener(CancelOrderValueListener valueEventListener) {
        this.listener = valueEventListener;
    }

    @Override
    public final void onClick(View view) {
        CancelOrderValueListener cancelOrderValueListener = this.listener;
        // A failure in here skips only the later remote writes. The location comes last, so a
        // null myLocation loses only it.
        try {
            TelteriaRepository.getInstance().clearCurrentOrder(cancelOrderValueListener.activity.knightId);

            TelteriaRepository.getInstance().updateKnightStatus(cancelOrderValueListener.activity.knightId, "0");

            TelteriaRepository.getInstance().setKnightLocation("/ps/knights_online", cancelOrderValueListener.activity.knightId, cancelOrderValueListener.activity.myLocation.getLatitude(), cancelOrderValueListener.activity.myLocation.getLongitude());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        ((MyApplication) cancelOrderValueListener.activity.getApplicationContext()).upDriverisoffline("0");

        AppHelper.removePreference(cancelOrderValueListener.activity.context, cancelOrderValueListener.activity.orderId);

        cancelOrderValueListener.activity.finish();

    }
}
