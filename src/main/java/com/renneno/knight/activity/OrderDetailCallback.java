/*
 * Fetches one order's details by orderId for OrderDetailActivity. Loading is shown on start and
 * dismissed on finish, and a network failure shows a toast. When the result is "pass", the raw
 * "order" JSON is saved under orderId, parsed into the activity's orderInfo and displayed. Another
 * result shows the server's "msg"; bad JSON or a missing field shows the parse error toast.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.entity.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alibaba.fastjson.JSON;

final class OrderDetailCallback extends HttpClient {

    private OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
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

        try {
            JSONObject object = new JSONObject(json);
            Log.e(activity.logTag, "根据订单号获取订单信息>>" + object.toString());
            String result = object.getString("result");
            if (result.equals("pass")) {
                // The order text is stored before it is parsed, so the saved preference holds
                // exactly what the server sent.
                String orderJson = object.getString("order");
                AppHelper.savePreference(activity.context, activity.orderId, orderJson);
                activity.orderInfo = JSON.parseObject(orderJson, OrderInfo.class);
                activity.showOrderDetail(activity.orderInfo);
            } else {
                // Unlike AcceptOrderCallback, a missing "msg" here falls to the outer handler and
                // shows the parse error toast.
                String message = object.getString("msg");
                activity.showToast(message);
            }
        } catch (JSONException ex) {
            ThrowableExtension.printStackTrace(ex);
            activity.showToast(activity.getResources().getString(R.string.parse_exception));
        }
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

}
