/*
 * HTTP callback that loads the knight's profile for MainActivity. On result "pass" the raw body is
 * cached in the "json" preference, parsed into userInfo, copied into two AppHelper singleton
 * fields and applied to the screen. Any other result parses and applies the cached body instead.
 * Errors and network failures show a toast and reapply any userInfo already held.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.UserInfo;
import com.renneno.knight.util.AppHelper;

import org.json.JSONObject;

final class UserInfoLoadTask extends HttpClient {
    private MainActivity activity;

    UserInfoLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    protected final void onSuccess(Object response) {
        String jsonString = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Log.e(this.activity.logTag, "获取用户数据" + jsonObject.toString());
            String result = jsonObject.getString("result");
            if (result.equals("pass")) {
                // The whole response text is cached, so the fallback below parses the same shape
                // of object as a fresh load.
                AppHelper.savePreference(this.activity.context, "json", jsonString);
                this.activity.userInfo = JSON.parseObject(jsonObject.toString(), UserInfo.class);
                // The AppHelper singleton's receiverSmsTemplateId and currentStatus are reset from
                // userInfo on every successful load.
                AppHelper.getInstance().receiverSmsTemplateId = this.activity.userInfo.getSs_sms_temp_id_reciever();
                AppHelper.getInstance().currentStatus = this.activity.userInfo.getKnight_telteria_busy();
                this.activity.applyUserInfo(this.activity.userInfo);
            } else {
                // fall back to the cached user data
                this.activity.json = AppHelper.getPreference(this.activity.context, "json");
                JSONObject cached = new JSONObject(this.activity.json);
                this.activity.userInfo = JSON.parseObject(cached.toString(), UserInfo.class);
                this.activity.applyUserInfo(this.activity.userInfo);
            }
        } catch (Exception ex) {
            // Catching Exception also covers runtime failures, such as a null parse result.
            // userInfo is reapplied only if it is non-null.
            ThrowableExtension.printStackTrace(ex);
            this.activity.showToast(this.activity.getResources().getString(R.string.data_parse_fail));
            if (this.activity.userInfo != null) {
                this.activity.applyUserInfo(this.activity.userInfo);
            }
        }

    }

    @Override
    public final void onFailure(int errorCode) {
        this.activity.showToast(this.activity.getResources().getString(R.string.noitems));
        // A failure does not read the cached preference; only an already loaded userInfo is
        // reapplied.
        if (this.activity.userInfo != null) {
            this.activity.applyUserInfo(this.activity.userInfo);
        }

    }

    @Override
    public final void onFinish() {
    }
}
