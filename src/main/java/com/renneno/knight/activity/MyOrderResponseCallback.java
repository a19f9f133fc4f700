/*
 * Handles the first page of the my-orders list for the current orderType. When result is "pass"
 * and the orders value holds data, it attaches the adapter to the list view, replaces orderList
 * with the parsed orders, refreshes the adapter and clears noMoreData. Otherwise it shows a
 * no-data toast worded for normal, cancelled or rejected orders. onFinish sets idle back to true
 * and stops the refresh spinner, and onFailure shows the network error string.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.entity.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

//订单获取的回调
final class MyOrderResponseCallback extends HttpClient {
    //该回调类持有MyOrderActivity类的引用
    private MyOrderActivity activity;

    MyOrderResponseCallback(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {

    }

    @Override
    protected final void onSuccess(Object responseBody) {
        String resContent = (String) responseBody;
        try {
            JSONObject jsonObject = new JSONObject(resContent);
            Log.e(activity.logTag, "我的订单>>>" + jsonObject.toString());
            String resmsg = jsonObject.getString("result");
            if (resmsg.equals("pass")) {
                // The check runs on the raw JSON text. An empty array "[]" has length 2, so only a
                // value with something inside the brackets counts as data.
                if (jsonObject.getString("orders").length() > 2) {
                    activity.myordList.setAdapter(activity.orderAdapter);
                    // orderList is replaced, not appended to, so a refresh drops pages added
                    // earlier by the load-more callback, and later load-more pages append to this
                    // new list.
                    activity.orderList = JSON.parseArray(jsonObject.getString("orders"), OrderInfo.class);
                    if (activity.orderList != null && activity.orderList.size() > 0) {
                        activity.orderAdapter.setData(activity.orderList);
                        activity.orderAdapter.notifyDataSetChanged();
                    }
                    activity.noMoreData = false;
                } else {
                    //第一次进去没有时，弹出无信息
                    switch (activity.orderType) {
                        case "getmyOrder":
                            activity.showToast(activity.getResources().getString(R.string.my_order_no_info_toast));
                            break;
                        case "mycanceledorders":
                            activity.showToast("暂无消单信息");
                            break;
                        case "myrejectedorders":
                            activity.showToast("暂无拒单信息");
                            break;
                    }
                }

            } else {
                // These are the same toasts as in the empty-array branch. An orderType outside
                // these three cases shows nothing.
                switch (activity.orderType) {
                    case "getmyOrder":
                        activity.showToast(activity.getResources().getString(R.string.my_order_no_info_toast));
                        break;
                    case "mycanceledorders":
                        activity.showToast("暂无消单信息");
                        break;
                    case "myrejectedorders":
                        activity.showToast("暂无拒单信息");
                        break;
                }
            }
        } catch (JSONException e) {
            // A malformed body is only printed, and orderList and noMoreData keep their previous
            // values.
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public final void onFinish() {
        activity.idle = true;
        activity.myordRefresh.setRefreshing(false);
    }

    @Override
    public final void onFailure(int failCode) {
        activity.showToast(activity.getResources().getString(R.string.internet_error));
    }
}
