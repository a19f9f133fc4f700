/*
 * Handles the reply to a my-orders load-more request. When result is "pass" and the orders array
 * is not empty, it appends the parsed page to orderList, refreshes the adapter and advances
 * pageIndex. An empty array or any other result shows a no-more-data toast and leaves pageIndex
 * unchanged, so the next pull asks for the same page again. onFinish ends the loading state, and
 * onFailure always shows the network error string.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.entity.OrderInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取更多的请求回调接口
final class MyOrderMoreCallback extends HttpClient {
    //该回调类持有MyOrderActivity类的引用
    private MyOrderActivity activity;

    MyOrderMoreCallback(MyOrderActivity activity) {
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
            Log.e(activity.logTag, "" + jsonObject.toString());
            String resmsg = jsonObject.getString("result");
            if (resmsg.equals("pass")) {
                JSONArray ja = jsonObject.getJSONArray("orders");
                if (ja.length() > 0) {
                    // The orders are parsed a second time from their string form with fastjson
                    // into OrderInfo objects. The org.json array above serves only for the
                    // emptiness check.
                    List<OrderInfo> list = JSON.parseArray(jsonObject.getString("orders"), OrderInfo.class);
                    if (activity.orderList != null && activity.orderList.size() > 0) {
                        activity.orderList.addAll(list);
                        activity.orderAdapter.setData(activity.orderList);
                        activity.orderAdapter.notifyDataSetChanged();
                    }
                    //只有可用的时候pageIndex+1
                    activity.pageIndex++;
                } else {
                    activity.showToast("没有更多数据了..");
                }
            } else {
                activity.showToast("没有更多数据了..");
            }
        } catch (JSONException e) {
            // Malformed JSON is printed and logged with the raw body, and nothing in the activity
            // changes.
            ThrowableExtension.printStackTrace(e);
            Log.e(activity.logTag, "" + resContent);
        }
    }

    @Override
    public final void onFinish() {
        //结束加载更多的状态
        activity.myordRefresh.setLoading(false);
    }

    @Override
    public final void onFailure(int failCode) {
        activity.showToast(activity.getResources().getString(R.string.internet_error));
    }
}
