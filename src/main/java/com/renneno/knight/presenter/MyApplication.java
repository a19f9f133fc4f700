package com.renneno.knight.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.renneno.knight.util.TelteriaRepository;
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
     * The knight signed in ("" when none) and their service status: "0" free, "1" on an order,
     * "4" resting.
     */
    String driverId = "";
    String driverStatus = "4";

    public final void upDriverid(String driverId) {
        this.driverId = driverId;
    }

    public final void upDriverisoffline(String status) {
        this.driverStatus = status;
    }

    /**
     * Puts the knight among those online, at the last place known, and has the server take them
     * off again when this client drops.
     */
    public final void addOnline() {
        AMapLocation location = locationClient.getLastKnownLocation();
        if (location != null) {
            TelteriaRepository.getInstanceSafe().setOnlineLocation(driverId, location.getLatitude(),
                    location.getLongitude());
        }
        TelteriaRepository.getInstanceSafe().registerOnlineDisconnect(driverId);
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
