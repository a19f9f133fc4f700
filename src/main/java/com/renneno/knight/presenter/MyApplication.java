/*
 * The Application object, which starts shared services and owns the single location client.
 * onCreate stores the instance, initialises CommonCache and routes the client's fixes to
 * onLocationChanged, which passes each fix to every listener registered under a tag. The other
 * methods start and stop the client, save the knight's status, and write or remove the knight's
 * online and busy entries through TelteriaRepository, using the id set by upDriverid.
 */
package com.renneno.knight.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import com.telteria.client.core.CommonCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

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
        // Set before any other work in onCreate, so getInstance returns null only before onCreate
        // has run.
        instance = this;
        CommonCache.init(this);
        locationClient = new AMapLocationClient(this);
        // Every method that uses locationClient relies on this having run.
        locationClient.setLocationListener(this::onLocationChanged);
    }

    /**
     * (Re)starts locating, one fix every intervalMs.
     */
    public final void startloc(long intervalMs) {
        // A fresh option is built on each call, so only the interval is set and any earlier
        // settings are replaced.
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
     * Insertion order is kept, so fixes reach listeners in the order their tags were first added.
     */
    private final Map<String, LocationCallback> locationListeners = new LinkedHashMap<>();
    private String driverId = "";

    /**
     * One listener per tag; a later listener under the same tag replaces the earlier one. A stopped
     * location client starts again, so that the listener gets fixes.
     */
    public final void setLocChangerLis(LocationCallback listener, String tag) {
        locationListeners.put(tag, listener);
        // Restarts with whatever option the client already holds; if startloc was never called,
        // that is the client's default.
        if (!LocisStarted()) {
            locationClient.startLocation();
        }
    }

    /**
     * Drops the listener set under the tag, unless a later one has replaced it.
     */
    public final void removeLocChangerLis(LocationCallback listener, String tag) {
        locationListeners.remove(tag, listener);
    }

    public final void upDriverid(String knightId) {
        driverId = knightId;
    }

    private void onLocationChanged(AMapLocation location) {
        // Iterates over a copy, so a listener may add or remove listeners during dispatch without
        // a ConcurrentModificationException.
        for (LocationCallback listener : new ArrayList<>(locationListeners.values())) {
            listener.onLocationChanged(location);
        }
    }

    public final void addOnline() {
        TelteriaRepository repository = TelteriaRepository.getInstanceSafe();
        AMapLocation location = locationClient.getLastKnownLocation();
        // With no last fix, only the disconnect entry is registered.
        if (location != null) {
            repository.setOnlineLocation(driverId, location.getLatitude(), location.getLongitude());
        }
        // Uses driverId as it stands, which is empty until upDriverid is called.
        repository.registerOnlineDisconnect(driverId);
    }

    public final void removeFromOnline() {
        TelteriaRepository.getInstanceSafe().removeOnline(driverId);
    }

    public final void removeFromBusy() {
        // With no knight the path would be the whole busy list.
        if (!"".equals(driverId) && !"0".equals(driverId)) {
            TelteriaRepository.getInstanceSafe().removeBusy(driverId);
        }
    }
}
