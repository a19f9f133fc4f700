/*
 * Handles the confirm button of the dialog that GotoOrdersCancelListener shows when the status
 * becomes "4". It clears the knight's current order in TelteriaRepository, sets the knight status
 * to "0" and republishes the knight's location under "/ps/knights_online". It then sets the
 * driver-offline flag to "0", removes the preference stored under the order id and closes the
 * activity.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.presenter.MyApplication;

final class CancelOrderConfirmListener implements View.OnClickListener {
    private final GotoOrdersCancelListener listener;

    CancelOrderConfirmListener(GotoOrdersCancelListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A failure in any of these three remote calls is only logged, and the steps after the
        // catch still run.
        try {
            TelteriaRepository.getInstance().clearCurrentOrder(listener.activity.knightId);
            TelteriaRepository.getInstance().updateKnightStatus(listener.activity.knightId, "0");
            TelteriaRepository.getInstance().setKnightLocation("/ps/knights_online", listener.activity.knightId, listener.activity.location.getLatitude(), listener.activity.location.getLongitude());
        }
        catch(Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        ((MyApplication)listener.activity.getApplicationContext()).upDriverisoffline("0");
        AppHelper.removePreference(listener.activity.context, listener.activity.orderId);
        listener.activity.finish();
    }
}
