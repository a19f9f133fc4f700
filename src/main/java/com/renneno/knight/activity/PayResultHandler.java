/*
 * Turns asynchronous payment and authorisation results, delivered as Messages, into toasts on
 * RechargeActivity. The sender picks the branch with message.what and must put a Map<String,
 * String> in message.obj, because both branches cast it unchecked. A no-argument Handler is tied
 * to the Looper of the thread that creates it, so the toasts run on that thread.
 */
package com.renneno.knight.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.renneno.knight.presenter.AuthResult;
import com.renneno.knight.presenter.PayResult;

import java.util.Map;

final class PayResultHandler extends Handler {
    private RechargeActivity activity;

    PayResultHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Values of what other than 1 or 2 are ignored without a message.
        switch (message.what) {
            case 1: {
                Log.e(this.activity.logTag, "msg.obj>>>" + message.obj);
                // A payment counts as successful only when its result status equals exactly
                // "9000"; a null or any other status shows the failure toast.
                if (TextUtils.equals(new PayResult((Map<String, String>) message.obj).getResultStatus(), "9000")) {
                    this.activity.showToast("支付成功");
                    break;
                }
                this.activity.showToast("支付失败");
                break;
            }
            case 2: {
                AuthResult authResult = new AuthResult((Map<String, String>) message.obj, true);
                String resultStatus = authResult.getResultStatus();
                String resultCode = authResult.getResultCode();
                // Authorisation needs both checks, status "9000" and result code "200"; the auth
                // code is appended to the toast in either outcome.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                    this.activity.showToast("授权成功" + String.format("authCode:%s", authResult.getAuthCode()));
                    break;
                }
                this.activity.showToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                break;
            }
            default:
                break;
        }
    }
}
