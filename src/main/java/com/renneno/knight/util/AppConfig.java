/*
 * Mutable static values shared across the app; they last only as long as the process and are never
 * saved.
 */
package com.renneno.knight.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's shared settings and the little state the screens hand each other.
 */
public final class AppConfig {
    /**
     * Sent as the "company" parameter of every backend call.
     */
    public static String defaultCity = "示例";

    /**
     * The WeChat app id of the last WeChat payment, kept for its answer (WXPayEntryActivity).
     */
    public static String wxAppId = "";

    /**
     * Not final, so any code may overwrite it at run time.
     */
    public static String appVersion = "1.0.0";

    /**
     * The orders raised on this device: order id to "1" for a shared order, "0" for one that is not.
     */
    public static Map<String, String> alertedOrders = new HashMap<>();
}
