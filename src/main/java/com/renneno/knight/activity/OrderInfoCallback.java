/*
 * HTTP callback that loads an order for DoOrdersActivity, with the loading view shown from onStart
 * until onFinish. On result "pass", the raw "order" JSON string is saved to preferences, parsed
 * with fastjson into an OrderInfo kept on the activity, and displayed with showOrder. Any other
 * result toasts "msg". A connection failure and a body that is not JSON each toast their own error
 * string.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alibaba.fastjson.JSON;

final class OrderInfoCallback extends HttpClient {
    private DoOrdersActivity activity;

    OrderInfoCallback(DoOrdersActivity activity) {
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
            Log.e(this.activity.logTag, "根据订单号获取订单信息>>" + json.toString());
            if(json.getString("result").equals("pass")) {
                String jsonOrderInfo = json.getString("order");
                // The raw string is cached under the activity's orderId before parsing, so the key
                // follows the requested id rather than any id inside the order.
                AppHelper.savePreference(this.activity.context, this.activity.orderId, jsonOrderInfo);
                // This orderInfo is the object EndQueueCallback later reads for the knight type.
                this.activity.orderInfo = JSON.parseObject(jsonOrderInfo, OrderInfo.class);
                this.activity.showOrder(this.activity.orderInfo);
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
