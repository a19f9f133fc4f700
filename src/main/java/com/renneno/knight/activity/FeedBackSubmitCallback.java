/*
 * HTTP callback for submitting feedback from FeedBackActivity. The loading view is shown in
 * onStart and hidden in onFinish, and a connection failure toasts error_connect. A JSON result of
 * "pass" opens a confirm dialog whose button closes the activity through FeedBackDismissListener.
 * Otherwise the "message" field is toasted, and a body that is not JSON toasts error_service_data.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class FeedBackSubmitCallback extends HttpClient {
    /**
     * Package-visible so that FeedBackDismissListener can finish this activity.
     */
    final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showDefaultLoading();
    }

    @Override
    public void onFailure(int statusCode) {
        this.activity.showToast(this.activity.getResources().getString(R.string.error_connect));
    }

    @Override
    protected void onSuccess(Object data) {
        String res = ((String)data);
        try {
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.TAG, "意见反馈>>>" + json.toString());
            String result = json.getString("result");
            if(result.equals("pass")) {
                this.activity.showConfirmDialog("温馨提示", "反馈已提交,谢谢！", "知道了", "", new FeedBackDismissListener(this), null);
            }
            else {
                String msg = json.getString("message");
                this.activity.showToast(msg);
            }
        }
        catch(JSONException e) {
            ThrowableExtension.printStackTrace(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.error_service_data));
        }
    }

    @Override
    public void onFinish() {
        this.activity.dismissLoading();
    }
}
