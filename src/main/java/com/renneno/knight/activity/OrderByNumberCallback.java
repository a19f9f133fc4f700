/*
 * Loads a single order by its number for ComfirmGoodsActivity. On a pass reply, the raw order JSON
 * is cached, parsed into the activity's orderInfo and then displayed. Loading runs from onStart to
 * onFinish, and network or parse failures end in toasts.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.entity.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderByNumberCallback extends HttpClient {
    private ComfirmGoodsActivity activity;

    OrderByNumberCallback(ComfirmGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object result) {
        String res = (String) result;
        try {
            JSONObject jobject = new JSONObject(res);
            Log.e(activity.logTag, "根据订单号获取订单信息>>" + jobject.toString());
            if (jobject.getString("result").equals("pass")) {
                String order = jobject.getString("order");
                // The unparsed order string is saved in preferences under the order id before
                // parsing, so the cache is written even if parsing or display fails afterwards.
                AppHelper.savePreference(activity.context, activity.orderId, order);
                activity.orderInfo = JSON.parseObject(order, OrderInfo.class);
                activity.showOrderInfo(activity.orderInfo);
            } else {
                // This reply reports failure in msg rather than message. A missing msg ends in the
                // parse-error toast.
                String msg = jobject.getString("msg");
                activity.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast(activity.getResources().getString(R.string.login_resolve_error));
        }
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public final void onFailure(int statusCode) {
        activity.showToast(activity.getResources().getString(R.string.login_network_error));
    }

    @Override
    public final void onStart() {
        activity.showDefaultLoading();
    }
}
