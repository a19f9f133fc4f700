package com.renneno.knight.activity;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.presenter.MyApplication;

/**
 * The same cleanup as CancelOrderConfirmListener, except the location is published before the
 * status update.
 */
final class CancelOrderAdminConfirmListener implements View.OnClickListener {
    private final GotoOrdersCancelListener listener;

    CancelOrderAdminConfirmListener(GotoOrdersCancelListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        GotoOrdersCancelListener listener = this.listener;

        // An exception skips the rest of this block, so a failing location update leaves the
        // status unreset. The code below still runs.
        try {
            TelteriaRepository.getInstance().clearCurrentOrder(listener.activity.knightId);
            TelteriaRepository.getInstance().setKnightLocation("/ps/knights_online", listener.activity.knightId, listener.activity.location.getLatitude(), listener.activity.location.getLongitude());
            TelteriaRepository.getInstance().updateKnightStatus(listener.activity.knightId, "0");
        }
        catch(Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        ((MyApplication)listener.activity.getApplicationContext()).upDriverisoffline("0");
        AppHelper.removePreference(listener.activity.context, listener.activity.orderId);
        listener.activity.finish();
    }
}
