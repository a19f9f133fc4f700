package com.renneno.knight.activity;

import a.a.a.a_2;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.entity.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderDetailCallback extends a_2 {

    private OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public final void a() {
        activity.showDefaultLoading();
    }

    @Override
    public final void a(int errorNo) {
        activity.showToast(activity.getResources().getString(R.string.item_network_error));
    }

    @Override
    protected final void a(Object second) {
        String json = (String) second;

        try {
            JSONObject object = new JSONObject(json);
            Log.e(activity.logTag, "根据订单号获取订单信息>>" + object.toString());
            String result = object.getString("result");
            if (result.equals("pass")) {
                // The raw order string is saved under orderId before it becomes OrderInfo, so the
                // cache holds it even if binding throws.
                String orderJson = object.getString("order");
                AppHelper.savePreference(activity.context, activity.orderId, orderJson);
                activity.orderInfo = com.a.a.a_2.a(orderJson, OrderInfo.class);
                activity.bindOrderInfo(activity.orderInfo);
            } else {
                // Non-"pass" results show the server message; a missing "msg" key falls through to
                // the parse-error toast.
                String message = object.getString("msg");
                activity.showToast(message);
            }
        } catch (JSONException ex) {
            // Catches malformed bodies and missing keys alike.
            com.google.a.a.a.a.a.a_2.a(ex);
            activity.showToast(activity.getResources().getString(R.string.parse_exception));
        }
    }

    @Override
    public final void b() {
        activity.dismissLoading();
    }

}
