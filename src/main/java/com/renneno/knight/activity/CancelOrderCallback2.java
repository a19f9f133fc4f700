/*
 * HTTP callback for cancelling an order from ReceivedHandleOrderActivity. It shows loading on
 * start, hides it on finish and toasts on a transport failure. On a "pass" result it detaches the
 * order listener, clears the knight's remote order and status, and sets the application's driver
 * offline flag. It then removes the stored order preference and closes the activity.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelOrderCallback2 extends HttpClient {
    private ReceivedHandleOrderActivity activity;

    CancelOrderCallback2(ReceivedHandleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(int errorCode) {
        this.activity.showToast(this.activity.getResources().getString(R.string.common_error_http));
    }

    @Override
    protected final void onSuccess(Object response) {

        String result = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(result);
            Log.e(ReceivedHandleOrderActivity.TAG, "取消订单>>" + jsonObject.toString());
            if ("pass".equals(jsonObject.getString("result"))) {
                ReceivedHandleOrderActivity.removeOrderListener(activity);

                // A failure in either remote write is only logged, so the offline flag, preference
                // removal and finish below still run.
                try {
                    TelteriaRepository.getInstance().clearCurrentOrder(this.activity.knightId);
                    TelteriaRepository.getInstance().updateKnightStatus(this.activity.knightId, "0");
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

                ((MyApplication) this.activity.getApplicationContext()).upDriverisoffline("0");

                AppHelper.removePreference(this.activity.context, this.activity.orderId);

                activity.finish();
            } else {
                // Any result other than "pass" shows the server's msg text and keeps the activity
                // open.
                String message = jsonObject.getString("msg");
                this.activity.showToast(message);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.response_error));
        }
    }

    @Override
    public final void onFinish() {
        this.activity.dismissLoading();
    }
}
