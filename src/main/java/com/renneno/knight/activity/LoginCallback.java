/*
 * Handles the login reply for LoginActivity and shows a "logging in" dialog for the whole request.
 * On "pass" it stores the entered account and password, the raw reply and the knight id in
 * preferences. It then copies weight and sharing settings from the reply into TelteriaRepository
 * and finishes login toward "main". Otherwise it shows the server's message, or the
 * network-failure text when that message is empty.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback extends HttpClient {
    private LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.showLoadingDialog("登录中...");
    }

    @Override
    public final void onFinish() {
        this.activity.dismissLoading();
    }

    @Override
    public final void onFailure(int httpStatus) {
        this.activity.showToast(this.activity.getResources().getString(R.string.network_fail));
    }

    @Override
    protected final void onSuccess(Object rsp) {
        String res = (String) rsp;
        try {
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.logTag, "用户登录>>>" + json);

            String result = json.getString("result");
            if (result.equals("pass")) {
                // Read first, so a reply without "knight_id" throws before any preference is
                // written and ends in the parse-failure toast.
                String knight_id = json.getString("knight_id");
                AppHelper.savePreference(this.activity.context, "account", this.activity.account);
                AppHelper.savePreference(this.activity.context, "password", this.activity.password);
                // The whole reply is kept under "json", so the user fields can be read later
                // without logging in again.
                AppHelper.savePreference(this.activity.context, "json", res);
                AppHelper.savePreference(this.activity.context, "knight_id", knight_id);

                // The UserInfo fields are parsed from the same top-level reply object, not from a
                // nested key.
                UserInfo userInfo = JSON.parseObject(json.toString(), UserInfo.class);
                try {
                    // Runs in its own try, so a repository failure is only printed and login still
                    // completes.
                    TelteriaRepository.getInstance().updateWeightInfo(knight_id, userInfo.getReal_weight(), userInfo.getIs_share_order());
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

                // 已经登录
                LoginActivity.finishLogin(this.activity , "main" , "","","","");
            } else {
                String message = json.getString("message");
                // An empty message falls back to the network-failure text so that the toast is
                // never blank.
                if (!message.equals("")) {
                    this.activity.showToast(message + "");
                } else {
                    this.activity.showToast(this.activity.getResources().getString(R.string.network_fail));
                }
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.data_parse_fail));
        }

    }
}
