package com.renneno.knight.activity;

import a.a.a.a_2;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.presenter.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class AcceptOrderCallback extends a_2 {

    private NewOrderActivity activity;

    AcceptOrderCallback(NewOrderActivity newOrderActivity) {
        this.activity = newOrderActivity;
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
    public final void b() {
        activity.dismissLoading();
    }

    @Override
    protected final void a(Object second) {
        String json = (String) second;
        try {
            JSONObject object = new JSONObject(json);
            Log.e(activity.logTag, "接单>>" + object.toString());
            String result = object.getString("result");
            // Any result other than "pass" shows the server's "msg", or a fallback toast when
            // "msg" is missing.
            if (result.equals("pass")) {
                // 按是否拼单上报司机状态
                String is_shared;
                // The reported value is the inverse: "0" reports "1" and any other value reports
                // "0".
                if ("0".equals(activity.orderInfo.getIs_share_order())) {
                    is_shared = "1";
                } else {
                    is_shared = "0";
                }
                ((MyApplication) activity.getApplicationContext()).upDriverisoffline(is_shared);
                activity.showToast("接单成功");
                // The voice prompt depends on knightType; unmatched types get no prompt.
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
                String orderJson = com.a.a.a_2.a(activity.orderInfo);
                // Cached under orderId before navigating; OrderCancelConfirmListener removes this
                // entry.
                AppHelper.savePreference(activity.context, activity.orderId, orderJson);
                // RejectOrderCallback checks this counter before reporting status "4".
                ++AppHelper.getInstance().flags;
                PageNavigator.withActivity(activity.activity).openGotoOrders(activity.orderId);
                // Closes this page only after the next page has been opened.
                activity.finish();
            } else {
                try {
                    String msg = object.getString("msg");
                    activity.showToast(msg);
                } catch (JSONException ex) {
                    com.google.a.a.a.a.a.a_2.a(ex);
                    activity.showToast("订单已被抢..");
                }
            }
        } catch (JSONException ex) {
            // The outer catch covers a malformed body or a missing "result" key.
            com.google.a.a.a.a.a.a_2.a(ex);
            activity.showToast(activity.getResources().getString(R.string.parse_exception));
        }
    }
}
