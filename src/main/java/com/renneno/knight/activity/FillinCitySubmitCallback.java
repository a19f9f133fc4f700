/*
 * HTTP callback for placing a same-city freight order from FillinCityOrdActivity, with the loading
 * view shown from onStart until onFinish. When the JSON result is "pass", the returned order
 * object is cached in preferences under its own id. The GotoOrders page then opens for that id and
 * this activity finishes. Any other result toasts the "message" field.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class FillinCitySubmitCallback extends HttpClient {
    private FillinCityOrdActivity activity;

    FillinCitySubmitCallback(FillinCityOrdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showDefaultLoading();
    }

    @Override
    public void onFailure(int statusCode) {
    }

    @Override
    protected void onSuccess(Object data) {
        String res = ((String)data);
        try {
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.logTag, "同城货运下单" + json.toString());
            if(json.getString("result").equals("pass")) {
                JSONObject order = json.getJSONObject("order");
                String orderId = order.getString("id");
                // The order JSON is stored under its id, the same key that
                // CancelOrderConfirmListener removes when that order is cancelled.
                AppHelper.savePreference(this.activity.context, orderId, order.toString());
                PageNavigator.withActivity(this.activity.activity).openGotoOrders(orderId);
                this.activity.finish();
            }
            else {
                String msg = json.getString("message");
                this.activity.showToast(msg);
            }
        }
        catch(JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onFinish() {
        this.activity.dismissLoading();
    }
}
