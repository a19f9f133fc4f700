/*
 * Parses the raw map from an Alipay auth call into three fields, which are read through getters.
 * Every field stays null when the map is absent, and the two codes also stay null when the result
 * string is absent.
 */
package com.renneno.knight.presenter;

import java.util.Map;

/**
 * Alipay's auth answer. Its result is "key=value" pairs joined by "&"; result_code ("200" is
 * authorised) and auth_code are read from it. With removeQuotes, values lose their surrounding
 * double quotes.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeQuotes) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Each pair splits at its first '=', so a value may itself contain '='. Pairs without '='
        // are skipped, and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // E.g. auth_code="ab1" gives ab1, while a value made of a single quote character is
            // kept as it is.
            if (removeQuotes && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
