/*
 * Handles the server reply when a knight accepts the order shown in NewOrderActivity. onStart and
 * onFinish wrap the request in the activity's loading indicator, and onFailure shows a network
 * error toast. When the result is "pass", onSuccess reports a share flag to MyApplication, then
 * shows and speaks a confirmation chosen by knightType. It also saves the order as JSON under its
 * orderId, increments the shared AppHelper flags counter, opens the order screen and finishes the
 * activity. Any other result shows the server's message.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.presenter.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alibaba.fastjson.JSON;

final class AcceptOrderCallback extends HttpClient {

    private NewOrderActivity activity;

    AcceptOrderCallback(NewOrderActivity newOrderActivity) {
        this.activity = newOrderActivity;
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
    public final void onFinish() {
        activity.dismissLoading();
    }

    @Override
    protected final void onSuccess(Object response) {
        // The response is cast to String, so the client must deliver the raw body text; any other
        // type throws ClassCastException here, outside the JSONException handler.
        String json = (String) response;
        try {
            JSONObject object = new JSONObject(json);
            Log.e(activity.logTag, "接单>>" + object.toString());
            String result = object.getString("result");
            if (result.equals("pass")) {
                // 按是否拼单上报司机状态
                String is_shared;
                // The mapping is inverted: an is_share_order of "0" reports "1", and any other
                // value, including null, reports "0".
                if ("0".equals(activity.orderInfo.getIs_share_order())) {
                    is_shared = "1";
                } else {
                    is_shared = "0";
                }
                ((MyApplication) activity.getApplicationContext()).upDriverisoffline(is_shared);
                activity.showToast("接单成功");
                // knightType "1" and "4" share one spoken prompt; an unknown type speaks nothing,
                // but the accept flow still continues.
                switch (activity.knightType) {
                    case "1":
                    case "4":
                        activity.speakText("您已接单,请尽快前往发货地址");
                        break;
                    case "2":
                        activity.speakText("您已接单,请尽快前往购买地址");
                        break;
                    case "3":
                        activity.speakText("您已接单,请尽快前往排队地址");
                        break;
                    case "5":
                        activity.speakText("您已接单,请尽快前往取货地址");
                        break;
                    default:
                        break;
                }
                // The whole orderInfo is serialised with fastjson and stored under the orderId
                // key, so later screens can restore the accepted order from preferences.
                String orderJson = JSON.toJSONString(activity.orderInfo);
                AppHelper.savePreference(activity.context, activity.orderId, orderJson);
                // flags is a counter held on the AppHelper singleton; RejectOrderCallback writes
                // the knight's status only while it is still 0.
                ++AppHelper.getInstance().flags;
                PageNavigator.withActivity(activity.activity).openGotoOrders(activity.orderId);
                activity.finish();
            } else {
                // A rejection reply with no "msg" field falls back to a fixed toast instead of the
                // parse error toast.
                try {
                    String msg = object.getString("msg");
                    activity.showToast(msg);
                } catch (JSONException ex) {
                    ThrowableExtension.printStackTrace(ex);
                    activity.showToast("订单已被抢..");
                }
            }
        } catch (JSONException ex) {
            ThrowableExtension.printStackTrace(ex);
            activity.showToast(activity.getResources().getString(R.string.parse_exception));
        }
    }
}
