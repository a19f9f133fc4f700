/*
 * Handles the reply after a knight rejects a new order. On any successful reply it writes status
 * "4" to MyApplication and TelteriaRepository, but only while AppHelper's flags counter is still
 * 0, and then finishes the activity. A failure shows only a toast.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.presenter.MyApplication;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class RejectOrderCallback extends HttpClient {

    private NewOrderActivity activity;

    RejectOrderCallback(NewOrderActivity newOrderActivity) {
        this.activity = newOrderActivity;
    }

    @Override
    public final void onStart() {
        activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(int errorNo) {
        activity.showToast(activity.getResources().getString(R.string.item_network_error));
    }

    @Override
    protected final void onSuccess(Object response) {
        String json = (String) response;

        Log.e(activity.logTag, "拒单>>>>" + json);

        // AcceptOrderCallback increments flags, so once an order has been accepted a later
        // rejection does not overwrite the knight's status.
        if (AppHelper.getInstance().flags == 0) {
            ((MyApplication) activity.getApplicationContext()).upDriverisoffline("4");
            try {
                TelteriaRepository.getInstance().updateKnightStatus(activity.knightId, "4");
            } catch (Exception ex) {
                // A failed status write is logged, and the activity still finishes.
                ThrowableExtension.printStackTrace(ex);
            }
        }
        activity.finish();
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }
}
