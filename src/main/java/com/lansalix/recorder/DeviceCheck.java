/*
 * Holds static state shared with DeviceCheckThread: a flag that lets one check run at a time,
 * callbacks queued while a check runs, the time of the last check, and the two feature results.
 * startCheck spawns a new thread on every call. The getters return the last stored results, which
 * are true and false before any check.
 */
package com.lansalix.recorder;

import android.content.Context;

import com.lansalix.callback.CheckCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceCheck {

    static AtomicBoolean checkRunning;
    static List<CheckCallback> pendingCallbacks;
    /**
     * Starting at 0 lets the first check pass the five-minute limit.
     */
    static long lastCheckTime = 0L;
    static boolean codecEnabled = true;
    static boolean modelEnabled = false;

    static {
        checkRunning = new AtomicBoolean(false);
        pendingCallbacks = new ArrayList();
    }

    public static void startCheck(
        CheckCallback checkCallback,
        Context context
    ) {
        new DeviceCheckThread(
                checkCallback,
                context
        ).start();
    }

    public static boolean isCodecEnabled() {
        return codecEnabled;
    }

    public static boolean isModelEnabled() {
        return modelEnabled;
    }
}
