/*
 * Confirm-button handler for the customer-cancel dialog. It clears the knight's current order and
 * status in Telteria and republishes the knight's location under the online-knights path. It then
 * sets the application's offline flag, removes the stored order preference and closes the
 * activity.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;

final class CustomerCancelConfirmListener implements View.OnClickListener {
    private final CancelOrderValueListener listener;

    CustomerCancelConfirmListener(CancelOrderValueListener valueEventListener) {
        this.listener = valueEventListener;
    }

    @Override
    public final void onClick(View view) {
        // The three remote writes share one try, so a throw stops the writes after it. Location
        // goes last, so a null myLocation costs only that write.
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
