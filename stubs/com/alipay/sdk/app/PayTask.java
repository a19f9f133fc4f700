/*
 * Stand-in for Alipay's PayTask (a payment service, not rebuilt): no payment app is reached, so
 * every payment answers unpaid ("6001"). Only a test's own call to setPaid may make it answer paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    /**
     * The activity is ignored here; the real PayTask uses it to open the payment.
     */
    public PayTask(Activity activity) {
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
