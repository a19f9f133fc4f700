/*
 * Loads the details of a past order for HistoryOrderDetActivity. It shows the loading dialog for
 * the whole request and also runs the base class's start and finish hooks. On "pass" it parses
 * "order" into the activity's orderDetail field and tells the activity to display it.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.entity.OrderDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

final class HistoryOrderDetCallback extends HttpClient {

    private HistoryOrderDetActivity activity;

    HistoryOrderDetCallback(HistoryOrderDetActivity target) {
        this.activity = target;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.showDefaultLoading();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        activity.dismissLoading();
    }

    @Override
    public final void onFailure(int httpStatus) {
        activity.showToast(activity.getResources().getString(R.string.network_fail));
    }

    @Override
    protected final void onSuccess(Object result) {
        String response = (String) result;
        Log.e(activity.logTag, response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any result other than "pass" is ignored without a message.
            if ("pass".equals(jsonObject.get("result"))) {
                activity.orderDetail = JSON.parseObject(jsonObject.get("order").toString(), OrderDetailBean.class);
                HistoryOrderDetActivity.showOrderDetail(activity);
            }

        } catch (JSONException e) {
            // Parse errors are only printed; no toast is shown.
            ThrowableExtension.printStackTrace(e);
        }
    }

}
