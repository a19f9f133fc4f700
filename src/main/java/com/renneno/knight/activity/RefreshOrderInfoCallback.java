/*
 * Handles the order refresh reply for ComfirmGoodsActivity. It updates the subtotal on the
 * activity's orderInfo, saves the order and redraws it. Loading runs from onStart to onFinish.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;

import org.json.JSONException;
import org.json.JSONObject;

final class RefreshOrderInfoCallback extends HttpClient {
    private ComfirmGoodsActivity activity;

    RefreshOrderInfoCallback(ComfirmGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object result) {
        String res = (String) result;
        try {
            JSONObject jobject = new JSONObject(res);
            Log.e(activity.logTag, "刷新订单信息>>" + jobject.toString());
            String result1 = jobject.getString("result");
            String msg = jobject.getString("msg");
            // msg is toasted whatever the result. A reply missing result or msg throws before any
            // toast and ends in the parse-error toast.
            activity.showToast(msg);
            if (result1.equals("pass")) {
                String subtotal = jobject.getString("subtotal");
                // A reply without a vouchers array also throws here, so the subtotal is stored
                // only when vouchers is present. orderInfo must already be set, as
                // OrderByNumberCallback does.
                jobject.getJSONArray("vouchers");
                activity.orderInfo.setSubtotal(subtotal);
                activity.saveOrder();
                activity.showOrderInfo(activity.orderInfo);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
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
