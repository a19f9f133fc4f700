/*
 * HTTP callback for re-sending the pickup password from DoOrdersActivity. The server's "message"
 * is toasted whatever the result. On "pass" the password input is cleared, and a new
 * ResendCountDownTimer replaces the activity's timer reference and starts. onFinish then sets
 * canResend back to true and hides the loading view.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class ResendCodeCallback extends HttpClient {
    private DoOrdersActivity activity;

    ResendCodeCallback(DoOrdersActivity activity) {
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
            Log.e(this.activity.logTag, "重新发送收件密码>>" + json.toString());
            String result = json.getString("result");
            // Both fields are read before the result check, so a body without "message" goes to
            // the catch and toasts error_service_data even when the result is "pass".
            String msg = json.getString("message");
            this.activity.showToast(msg);
            if(result.equals("pass")) {
                if(this.activity.passwordInput != null) {
                    this.activity.passwordInput.setText("");
                }

                this.activity.resendTimer = new ResendCountDownTimer(this.activity, 60000, 1000);
                this.activity.resendTimer.start();
            }
        }
        catch(JSONException e) {
            ThrowableExtension.printStackTrace(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.error_service_data));
        }
    }

    @Override
    public void onFinish() {
        // This runs after both success and failure, so another resend is allowed whatever the
        // outcome.
        this.activity.canResend = true;
        this.activity.dismissLoading();
    }
}
