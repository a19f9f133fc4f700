/*
 * Logs only the calling code's location under one tag, never a message. trace and verbose stay
 * silent until configure has found the tag loggable at VERBOSE.
 */
package com.lansalix.util;

import android.util.Log;

/**
 * Logs where it is called from; trace and verbose only when the NlsClient tag is loggable at
 * VERBOSE.
 */
public final class LogUtil {

    private static final String TAG = "NlsClient";
    private static boolean verbose = false;

    public static void configure() {
        verbose = Log.isLoggable(TAG, Log.VERBOSE);
    }

    public static void trace() {
        if (verbose) {
            Log.v(TAG, caller());
        }
    }

    public static void verbose() {
        if (verbose) {
            Log.v(TAG, caller());
        }
    }

    public static void debug() {
        Log.d(TAG, caller());
    }

    public static void info() {
        Log.i(TAG, caller());
    }

    public static void warn() {
        Log.w(TAG, caller());
    }

    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Index 0 is caller() itself and index 1 the public logging method, so index 2 is the code
        // that called that method, for example processMessage when it calls warn.
        return stack.length > 2 ? stack[2].toString() : "";
    }
}
