/*
 * HTTP callback for checking the pickup password entered in DoOrdersActivity, with the loading
 * view shown from onStart until onFinish. The server's "message" is toasted whether or not the
 * check passed. On "pass" it opens the order detail page for knight type "4", or the submit-order
 * page for other types, and then finishes. Any other result blanks the six digit boxes and the
 * hidden input and shows the password dialog again.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class VerifyPickupCodeCallback extends HttpClient {
    private DoOrdersActivity activity;

    VerifyPickupCodeCallback(DoOrdersActivity activity) {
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
            // The raw body is logged before parsing, so a body that is not JSON still reaches the
            // log before error_service_data is shown.
            Log.e(this.activity.logTag, "验证取件密码>>" + res);
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.logTag, "验证取件密码>>" + json.toString());
            String result = json.getString("result");
            String msg = json.getString("message");
            this.activity.showToast(msg);
            if("pass".equals(result)) {
                // Comparing from the constant means a null knightType falls to the submit-order
                // branch instead of throwing.
                if("4".equals(this.activity.knightType)) {
                    PageNavigator.withActivity(this.activity.activity).openOrderDetail(this.activity.orderId);
                }
                else {
                    PageNavigator.withActivity(this.activity.activity).openSubmitOrder(this.activity.orderId);
                }

                this.activity.finish();
            }
            else {
                // All six digit boxes and the input are cleared so that the dialog reopens empty
                // for a new attempt.
                this.activity.passwordDigit1.setText("");
                this.activity.passwordDigit2.setText("");
                this.activity.passwordDigit3.setText("");
                this.activity.passwordDigit4.setText("");
                this.activity.passwordDigit5.setText("");
                this.activity.passwordDigit6.setText("");
                this.activity.passwordInput.setText("");
                this.activity.passwordDialog.show();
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
