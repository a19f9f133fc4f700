package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.content.pm.PackageInfo;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.entity.UserInfo;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;

import org.json.JSONException;
import org.json.JSONObject;
import net.http.client.CommonUtil;
import com.alibaba.fastjson.JSON;

/**
 * Handles the automatic login response on the splash screen. On "pass" it stores the raw JSON,
 * account and password as preferences, updates the repository's weight info, and compares the
 * server's version number with the installed versionCode to choose between checking for an update
 * and opening the main screen. Any other result, a network failure or unparsable JSON leads back
 * toward the login screen or shows an error.
 */
final class SplashLoginCallback extends HttpClient {

    private SplashActivity activity;

    SplashLoginCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onFailure(int code) {
        // On failure the loading indicator is dismissed before leaving for the login screen.
        activity.showToast(activity.getResources().getString(R.string.noitems));
        activity.dismissLoading();
        activity.goToLogin();
    }

    @Override
    protected final void onSuccess(Object response) {
        String jsonString = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Log.e(activity.logTag, "登录" + jsonObject.toString());

            String result = jsonObject.getString("result");
            if (result.equals("pass")) {
                // The raw response is stored unchanged so later reads get the full server JSON.
                AppHelper.savePreference(activity.context, "json", jsonString);
                AppHelper.savePreference(activity.context, "account", activity.account);
                AppHelper.savePreference(activity.context, "password", activity.password);
                // Re-serialised through org.json and parsed into UserInfo with fastjson.
                UserInfo userInfo = JSON.parseObject(jsonObject.toString(), UserInfo.class);

                // A failure here is only logged, so it never blocks the version check or
                // navigation below.
                try {
                    TelteriaRepository.getInstance().updateWeightInfo(activity.knightId, userInfo.getReal_weight(), userInfo.getIs_share_order());
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

                String versionNumber = userInfo.getVersion_number();
                PackageInfo packageInfo = CommonUtil.getPackageInfo(activity);
                int versionCode = packageInfo.versionCode;
                // The server value is compared as a string with the installed versionCode: "12"
                // against versionCode 12 continues to the main screen, while "13" starts the
                // update check.
                if (!versionNumber.equals(String.valueOf(versionCode))) {
                    activity.checkVersion();
                    return;
                }

                activity.goToMain( "", "", "", "", "");
                return;
            }
            // A non-"pass" result goes to login without a toast and without dismissing the loading
            // indicator.
            activity.goToLogin();
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            activity.showToast(activity.getResources().getString(R.string.data_parse_fail));
            // After a parse error the user stays on the splash screen, with only the toast and the
            // loading indicator dismissed.
            activity.dismissLoading();
        }
    }

    @Override
    public final void onFinish() {

    }
}
