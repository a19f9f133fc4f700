/*
 * Fetches an order by its id for GotoOrdersActivity and keeps the result in two places: the raw
 * "order" JSON is cached in preferences under the order id, and the parsed OrderInfo is put in the
 * activity's order field. It then asks the activity to show the order. Once order is set,
 * GotoLocationListener can plan the route on its next location fix. Any result other than "pass"
 * shows the server's "msg" text.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.entity.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据订单号获取订单信息
 *
 */

final class OrderInfoCallback2 extends HttpClient {
    private GotoOrdersActivity activity;

    OrderInfoCallback2(GotoOrdersActivity view) {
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
            Log.e(this.activity.logTag, "根据订单号获取订单信息>>" + json.toString());
            String result = json.getString("result");
            if (result.equals("pass")) {
                String order = json.getString("order");
                // Cached before parsing, so the stored copy is the server text exactly;
                // CancelOrderCallback removes this key when the order is cancelled.
                AppHelper.savePreference(this.activity.context, this.activity.orderId, order);
                this.activity.order = JSON.parseObject(order, OrderInfo.class);
                this.activity.showOrder(this.activity.order);
            } else {
                // A reply without "msg" throws here and shows the parse-failure toast instead.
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
