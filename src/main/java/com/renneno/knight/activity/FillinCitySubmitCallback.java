package com.renneno.knight.activity;

import a.a.a.a_2;

import android.util.Log;

import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the same-city freight order reply. Success caches it and opens the goto-orders page for
 * the new order id.
 */
final class FillinCitySubmitCallback extends a_2 {
    private FillinCityOrdActivity activity;

    FillinCitySubmitCallback(FillinCityOrdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // a.a.a.a_2
    public void a() {
        this.activity.showDefaultLoading();
    }

    @Override  // a.a.a.a_2
    public void a(int statusCode) {
    }

    @Override
    protected void a(Object data) {
        String res = ((String)data);
        try {
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.logTag, "同城货运下单" + json.toString());
            if(json.getString("result").equals("pass")) {
                JSONObject order = json.getJSONObject("order");
                String orderId = order.getString("id");
                // The whole response, not just "order", is cached under the new order id.
                AppHelper.savePreference(this.activity.context, orderId, json.toString());
                PageNavigator.withActivity(this.activity.activity).openGotoOrders(orderId);
                // Finishing after navigating removes this form from the back stack.
                this.activity.finish();
            }
            else {
                String msg = json.getString("message");
                this.activity.showToast(msg);
            }
        }
        catch(JSONException e) {
            com.google.a.a.a.a.a.a_2.a(e);
        }
    }

    @Override  // a.a.a.a_2
    public void b() {
        this.activity.dismissLoading();
    }
}
