/*
 * Handles the server reply to cancelling the order shown in GotoOrdersActivity. On "pass" it stops
 * the activity's listeners, clears the knight's current order and status in TelteriaRepository,
 * and reports the driver state to MyApplication. It then drops the cached order JSON and closes
 * the screen. Any other result shows the server's "msg" text.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.presenter.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelOrderCallback extends HttpClient {
    private GotoOrdersActivity activity;

    CancelOrderCallback(GotoOrdersActivity view) {
        this.activity = view;
    }

    @Override
    public final void onStart() {
        this.activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(int httpStatus) {
        this.activity.showToast(this.activity.getResources().getString(R.string.network_fail));
    }

    @Override
    protected final void onSuccess(Object rsp) {
        String res = (String) rsp;
        try {
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.logTag, "取消订单>>" + json.toString());
            String result = json.getString("result");
            if (result.equals("pass")) {
                this.activity.removeListeners();
                // The repository calls have their own try, so a failure there is only printed and
                // the rest of the cleanup and finish() still run.
                try {
                    TelteriaRepository.getInstance().clearCurrentOrder(this.activity.knightId);
                    TelteriaRepository.getInstance().updateKnightStatus(this.activity.knightId, "0");
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                ((MyApplication) this.activity.getApplicationContext()).upDriverisoffline("0");
                // Removes the order JSON that OrderInfoCallback2 cached under the order id as the
                // preference key.
                AppHelper.removePreference(this.activity.context, this.activity.orderId);
                this.activity.finish();
            } else {
                // A missing "msg" key throws here and falls through to the parse-failure toast.
                String message = json.getString("msg");
                this.activity.showToast(message);
            }
        } catch (JSONException jsonException) {
            ThrowableExtension.printStackTrace(jsonException);
            this.activity.showToast(this.activity.getResources().getString(R.string.data_parse_fail));
        }

    }

    @Override
    public final void onFinish() {
        this.activity.dismissLoading();
    }
}
