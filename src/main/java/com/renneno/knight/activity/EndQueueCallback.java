/*
 * HTTP callback for ending the queue order in DoOrdersActivity; onStart shows the loading view and
 * onFinish hides it. A failed connection toasts error_connect. A JSON body with result "1"
 * finishes the activity, first opening the submit-order page unless the knight type is 1, 4 or 5.
 * Any other result toasts the server's "msg", and a body that is not JSON toasts
 * error_service_data.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class EndQueueCallback extends HttpClient {
    private DoOrdersActivity activity;

    EndQueueCallback(DoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showDefaultLoading();
    }

    @Override
    public void onFailure(int statusCode) {
        this.activity.showToast(this.activity.getResources().getString(R.string.error_connect));
    }

    @Override
    protected void onSuccess(Object data) {
        String res = ((String)data);
        try {
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.logTag, "代排队结束订单>>" + json.toString());
            // Success here is the string "1", not the "pass" the other callbacks check.
            if(json.getString("result").equals("1")) {
                // Types 1, 4 and 5 only close the page; for example, type "2" opens the
                // submit-order page for orderId before finishing.
                if(this.activity.orderInfo.getKnight_type().equals("1") || this.activity.orderInfo.getKnight_type().equals("4") || this.activity.orderInfo.getKnight_type().equals("5")) {
                }
                else {
                    PageNavigator.withActivity(this.activity.activity).openSubmitOrder(this.activity.orderId);
                }

                this.activity.finish();
            }
            else {
                String msg = json.getString("msg");
                this.activity.showToast(msg);
            }
        }
        catch(JSONException e) {
            ThrowableExtension.printStackTrace(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.error_service_data));
        }
    }

    @Override
    public void onFinish() {
        this.activity.dismissLoading();
    }
}
