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
        // A failure in here skips only the later remote writes. The location comes last, so a
        // null myLocation loses only it.
        try {
            TelteriaRepository.getInstance().clearCurrentOrder(listener.activity.knightId);

            TelteriaRepository.getInstance().updateKnightStatus(listener.activity.knightId, "0");

            TelteriaRepository.getInstance().setKnightLocation("/ps/knights_online", listener.activity.knightId, listener.activity.myLocation.getLatitude(), listener.activity.myLocation.getLongitude());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        ((MyApplication) listener.activity.getApplicationContext()).upDriverisoffline("0");

        AppHelper.removePreference(listener.activity.context, listener.activity.orderId);

        listener.activity.finish();

    }
}
