/*
 * Handles a withdrawal response for RechargeActivity. The server message is toasted for every
 * parsed reply. On "pass", the new saving balance goes into the cached user info, which is saved
 * as JSON under the "json" preference. The balance is then shown to two decimals, and the recharge
 * detail page opens for the current pay mode.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.fastjson.JSON;

final class WithdrawCallback extends HttpClient {
    private RechargeActivity activity;

    WithdrawCallback(RechargeActivity activity) {
        this.activity =activity;
    }

    @Override
    public final void onStart() {
        this.activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(int errorCode) {
        this.activity.showToast(this.activity.getResources().getString(R.string.common_error_http));
    }

    @Override
    protected final void onSuccess(Object response) {

        String result = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(result);
            Log.e(this.activity.logTag, "提现>>>" + jsonObject.toString());

            String resultStatus = jsonObject.getString("result");
            // Both result and message are read before the branch, so a reply without message falls
            // to the response_error toast even when it passed.
            String message = jsonObject.getString("message");
            this.activity.showToast(message);

            if (resultStatus.equals("pass")) {
                String saving = jsonObject.getString("saving");
                jsonObject.getString("review_withdraw_amount");
                jsonObject.getString("total_withdraw_amount");

                //更新余额
                this.activity.userInfo.setSaving(saving);

                // The updated userInfo is serialised with fastjson and replaces the stored "json"
                // preference.
                AppHelper.savePreference(this.activity.context, "json", JSON.toJSONString(this.activity.userInfo));
                this.activity.rechargeYue.setText(AppHelper.formatDecimal(saving, 2));

                PageNavigator.withActivity(this.activity.activity).openRechargeDetail(this.activity.payMode);
            }

        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.response_error));
        }

    }

    @Override
    public final void onFinish() {
        this.activity.dismissLoading();
    }
}
