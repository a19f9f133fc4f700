// Stand-in for iFlytek's speech SDK (a vendor jar that no registry serves): holds the app id
// that createUtility is given as "appid=...".
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    final String appId;

    private SpeechUtility(String appId) {
        this.appId = appId;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        String appId = "";
        for (String param : params.split(",")) {
            if (param.trim().startsWith("appid=")) {
                appId = param.trim().substring("appid=".length());
            }
        }
        utility = new SpeechUtility(appId);
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
