package com.renneno.knight.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.presenter.MyApplication;

/**
 * The same cleanup as CancelOrderConfirmListener.
 */
final class CancelOrderAdminConfirmListener implements View.OnClickListener {
    private final GotoOrdersCancelListener listener;

    CancelOrderAdminConfirmListener(GotoOrdersCancelListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // An exception skips the rest of this block; the location update comes last, so a failing
        // one leaves the status reset. The code below still runs.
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
