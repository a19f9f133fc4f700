/*
 * Handles the response to a next-page request by appending the parsed records to the activity's
 * list and advancing its page counter. A non-"pass" result shows the server's "msg" text, while
 * network failures and JSON errors are silent. onFinish always stops the load-more indicator
 * started by RechargeDetLoadMoreListener.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.entity.Withdraw;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.fastjson.JSON;

final class RechargeDetMoreCallback extends HttpClient {
    private RechargeDetActivity activity;

    RechargeDetMoreCallback(RechargeDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFailure(int code) {
    }

    @Override
    protected final void onSuccess(Object response) {
        String json = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(json);
            Log.e(RechargeDetActivity.TAG, "提现充值列表" + jsonObject.toString());
            if (jsonObject.getString("result").equals("pass")) {
                List list = JSON.parseArray(jsonObject.getString("records"), Withdraw.class);
                // New records are appended only when a first page is already loaded; otherwise the
                // parsed list is dropped.
                if ((this.activity.withdraws != null) && (this.activity.withdraws.size() > 0)) {
                    this.activity.withdraws.addAll(list);
                    this.activity.adapter.setData(this.activity.withdraws);
                    this.activity.adapter.notifyDataSetChanged();
                }
                // The counter advances on every "pass" response, whether or not records were
                // appended.
                this.activity.pageNumber++;
            } else {
                // Throws JSONException when "msg" is missing, which is caught below and only
                // logged.
                String message = jsonObject.getString("msg");

                this.activity.showToast(message);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public final void onFinish() {
        // Ends the loading state that RechargeDetLoadMoreListener left running when it asked for
        // this page.
        this.activity.rechargedetRefresh.setLoading(false);
    }
}
