/*
 * Loads the driver's unfinished orders into UndoneOrderActivity. A pass reply replaces the
 * activity's orders and refreshes its adapter; any other result toasts that no order is in
 * progress and closes the activity. onFinish stops the swipe-refresh indicator, and onStart does
 * nothing.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class UndoneOrderCallback extends HttpClient {
    private UndoneOrderActivity activity;

    UndoneOrderCallback(UndoneOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object result) {
        String res = (String) result;
        try {
            JSONObject jobject = new JSONObject(res);
            Log.e(activity.logTag, "获取当前订单>>" + jobject.toString());
            if (jobject.getString("result").equals("pass")) {
                String orders = jobject.getString("orders");
                activity.orders = JSON.parseArray(orders, OrderInfo.class);
                activity.orderAdapter.setData(activity.orders);
                activity.orderAdapter.notifyDataSetChanged();
            } else {
                // finish() ends the screen on any non-pass reply without reading a message from
                // it.
                activity.showToast("没有正在进行中的订单");
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error only toasts, leaving the current list and the screen as they are.
            activity.showToast(activity.getResources().getString(R.string.login_resolve_error));
        }
    }

    @Override
    public final void onFinish() {
        activity.undoneorderRefresh.setRefreshing(false);
    }

    @Override
    public final void onFailure(int statusCode) {
        activity.showToast(activity.getResources().getString(R.string.login_network_error));
    }

    @Override
    public final void onStart() {
    }
}
