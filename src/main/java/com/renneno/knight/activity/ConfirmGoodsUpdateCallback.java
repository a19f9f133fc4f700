/*
 * Wraps the goods-confirmation update request in the activity's loading indicator: onStart shows
 * it and onFinish dismisses it. onFailure toasts a network error, and onSuccess branches on the
 * reply's result field.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.TelteriaRepository;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the goods-confirmation update response. On success it starts watching the order's status
 * in Telteria and saves the order.
 */
final class ConfirmGoodsUpdateCallback extends HttpClient {
    private ComfirmGoodsActivity activity;

    ConfirmGoodsUpdateCallback(ComfirmGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object result) {
        String res = (String) result;
        try {
            // The raw reply is logged before parsing, so a body that is not valid JSON still
            // appears in the log.
            Log.e(activity.logTag, "帮我送物品确认>>" + res);
            JSONObject jobject = new JSONObject(res);
            Log.e(activity.logTag, "帮我送物品确认>>" + jobject.toString());
            if (jobject.getString("result").equals("pass")) {
                activity.showToast("订单修改成功");
                // Attaching the status listener has its own catch, so a failure there is only
                // printed and saveOrder still runs. The returned reference is kept in
                // orderReference.
                try {
                    activity.orderReference = TelteriaRepository.getInstance().addOrderListener(activity.orderId, "status", activity.orderListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.saveOrder();
            } else {
                // A non-pass reply must carry a message key. Without it, the JSONException leads
                // to the parse-error toast.
                String message = jobject.getString("message");
                activity.showToast(message);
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
