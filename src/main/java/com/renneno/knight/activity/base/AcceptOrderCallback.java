/*
 * Handles the reply to the accept-order POST sent from BaseNewOrderActivity. A loading indicator
 * covers the request from onStart to onFinish, and an HTTP failure shows the network error string.
 * On success the JSON body is parsed. A "pass" result sets the driver state to "1", stores the
 * order under its id, bumps a shared counter and opens the order page before closing the activity;
 * any other result shows the server's msg.
 */
package com.renneno.knight.activity.base;

import android.util.Log;

import net.http.client.HttpClient;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;

final class AcceptOrderCallback extends HttpClient {
    private BaseNewOrderActivity activity;

    AcceptOrderCallback(BaseNewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(int statusCode) {
        activity.showToast(activity.getResources().getString(R.string.network_error));
    }

    @Override
    protected final void onSuccess(Object response) {
        final String res = (String) response;
        try {
            final JSONObject jsonObject = new JSONObject(res);
            Log.e(activity.logTag, "接单>>" + jsonObject.toString());
            // getString throws JSONException when the result key is missing, which lands in the
            // outer catch and shows the server error string.
            final String result = jsonObject.getString("result");
            if ("pass".equals(result)) {
                ((MyApplication) activity.getApplicationContext()).upDriverisoffline("1");
                activity.showToast("接单成功");
                // The order is saved as fastjson text, with its own order id as the preference
                // key.
                final String str = JSON.toJSONString(activity.orderInfo);
                AppHelper.savePreference(activity.context, activity.orderId, str);
                AppHelper.getInstance().flags++;
                PageNavigator.withActivity(activity.activity).openGotoOrders(activity.orderId);
                activity.finish();
            } else {
                // A reply without msg falls back to the fixed order-taken toast.
                try {
                    final String msg = jsonObject.getString("msg");
                    activity.showToast(msg);
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                    activity.showToast("订单已被抢");
                }
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            activity.showToast(activity.getResources().getString(R.string.server_error));
        }
    }


    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }
}
