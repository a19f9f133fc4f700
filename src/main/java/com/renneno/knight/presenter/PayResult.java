/*
 * Copies resultStatus from the raw pay map; it stays null when the map is null or lacks that key.
 */
package com.renneno.knight.presenter;

import java.util.Map;

/**
 * Alipay's pay answer: its resultStatus, where "9000" is paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
