package com.renneno.knight.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;

/**
 * Confirm button after a customer cancel. It resets the knight's remote order, status and
 * location, then the local state, then closes the page.
 */
final class CustomerCancelConfirmListener implements View.OnClickListener {
    private final CancelOrderValueListener listener;

    CustomerCancelConfirmListener(CancelOrderValueListener valueEventListener) {
        this.listener = valueEventListener;
    }

    @Override
    public final void onClick(View view) {
        CancelOrderValueListener cancelOrderValueListener = this.listener;
        // The first failing write in this one try block, for example through a null myLocation,
        // skips the remaining remote writes. The local steps below always run.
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
