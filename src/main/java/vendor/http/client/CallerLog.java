/*
 * Each method logs, at its level, the stack frame of the code that called it.
 */
package vendor.http.client;

import android.util.Log;

/**
 * Logs under the given tag where it is called from.
 */
public final class CallerLog {

    public static void logDebug(String tag) {
        Log.d(tag, caller());
    }

    public static void logInfo(String tag) {
        Log.i(tag, caller());
    }

    public static void logError(String tag) {
        Log.e(tag, caller());
    }

    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Index 0 is caller(), 1 the log method, 2 its caller; a shorter stack logs an empty
        // message.
        return stack.length > 2 ? stack[2].toString() : "";
    }
}
