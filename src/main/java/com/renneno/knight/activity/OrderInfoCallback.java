package com.renneno.knight.activity;

import a.a.a.a_2;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads an order by id, caches its JSON and renders it.
 */
final class OrderInfoCallback extends a_2 {
    private DoOrdersActivity activity;

    OrderInfoCallback(DoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // a.a.a.a_2
    public void a() {
        this.activity.showDefaultLoading();
    }

    @Override  // a.a.a.a_2
    public void a(int statusCode) {
        this.activity.showToast(this.activity.getResources().getString(R.string.error_connect));
    }

    @Override
    protected void a(Object data) {
        String res = ((String)data);
        try {
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.logTag, "根据订单号获取订单信息>>" + json.toString());
            if(json.getString("result").equals("pass")) {
                String jsonOrderInfo = json.getString("order");
                // The server's order text is cached under the order id as key, before it is mapped
                // to OrderInfo.
                AppHelper.savePreference(this.activity.context, this.activity.orderId, jsonOrderInfo);
                // EndQueueCallback reads this field to choose its next page.
                this.activity.orderInfo = com.a.a.a_2.a(jsonOrderInfo, OrderInfo.class);
                this.activity.showOrder(this.activity.orderInfo);
            }
            else {
                // This endpoint puts errors under "msg".
                String msg = json.getString("msg");
                this.activity.showToast(msg);
            }
        }
        catch(JSONException e) {
            com.google.a.a.a.a.a.a_2.a(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.error_service_data));
        }
    }

    @Override  // a.a.a.a_2
    public void b() {
        this.activity.dismissLoading();
    }
}
