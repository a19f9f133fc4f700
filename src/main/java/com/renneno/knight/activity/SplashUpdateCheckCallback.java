/*
 * Handles the update-check response on the splash screen. A "pass" result opens a dialog offering
 * the download, with confirm and cancel listeners that share this callback to reach the activity.
 * Every other outcome, including a network failure or bad JSON, goes straight to the main screen.
 * onStart and onFinish show and hide the loading indicator around the request.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;

import org.json.JSONException;
import org.json.JSONObject;

final class SplashUpdateCheckCallback extends HttpClient {
    /**
     * Package-visible because UpdateConfirmClickListener, UpdateCancelClickListener and
     * UpdatePermissionCallback reach the activity through it.
     */
    final SplashActivity activity;

    SplashUpdateCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(int code) {
        String message = this.activity.getResources().getString(R.string.noitems);
        this.activity.showToast(message);
        this.activity.goToMain( "", "", "", "", "");
    }

    @Override
    protected final void onSuccess(Object response) {
        String json = (String) response;
        Log.e(this.activity.logTag, "检测更新" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String result = jsonObject.getString("result");
            if (result.equals("pass")) {
                // The URL is read only on the "pass" path; a missing key throws and leads to the
                // main screen through the catch block.
                String updateUrl = jsonObject.getString("updateurl");
                this.activity.showConfirmDialog("温馨提示!", "发现新版本!", "去下载!", "取消", new UpdateConfirmClickListener(this, updateUrl), new UpdateCancelClickListener(this));
                return;
            }
            this.activity.goToMain( "", "", "", "", "");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            this.activity.goToMain( "", "", "", "", "");
        }
    }

    @Override
    public final void onFinish() {
        this.activity.dismissLoading();
    }
}
