package com.renneno.knight.presenter;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.renneno.knight.util.AppHelper;
import com.telteria.client.core.CommonCache;

/**
 * The application that the manifest names. It extends KnightApplication, so Tinker's loader runs
 * first and hands on to TinkerApplicationLike.
 */
public class MyApplication extends KnightApplication {
    private static MyApplication instance;

    /**
     * The one location client; locationOption stays null until startloc.
     */
    AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CommonCache.init(this);
        locationClient = new AMapLocationClient(this);
    }

    /**
     * (Re)starts locating, one fix every intervalMs.
     */
    public final void startloc(long intervalMs) {
        locationOption = new AMapLocationClientOption().setInterval(intervalMs);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public final void stoploc() {
        locationClient.stopLocation();
    }

    public final boolean LocisStarted() {
        return locationClient.isStarted();
    }

    public final AMapLocationClientOption getLocationOption() {
        return locationOption;
    }

    /**
     * Keeps the knight's status ("0" free, "1" busy, "4" off work) where the screens read it.
     */
    public final void upDriverisoffline(String status) {
        AppHelper.savePreference(this, "is_offline", status);
    }

    /**
     * Keeps the logged-in knight's id where the screens read it; "" on logout.
     */
    public final void upDriverid(String knightId) {
        AppHelper.savePreference(this, "knight_id", knightId);
    }
}
