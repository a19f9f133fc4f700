/*
 * Calls the Alipay SDK's payV2 with the raw order info and posts the resulting map to
 * RechargeActivity's handler as message 1.
 */
package com.renneno.knight.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

final class AlipayPayRunnable implements Runnable {
    private RechargeActivity activity;
    private String orderInfo;

    AlipayPayRunnable(RechargeActivity activity, String rawAlipayOrderInfo) {
        this.activity = activity;
        this.orderInfo = rawAlipayOrderInfo;
    }

    @Override
    public final void run() {
        // payV2 blocks until the payment finishes, so this has to run off the UI thread.
        Map<String, String> result = new PayTask(this.activity.activity).payV2(this.orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        this.activity.handler.sendMessage(msg);
    }
}
