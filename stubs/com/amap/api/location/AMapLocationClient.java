// Stand-in for AMap's location SDK (not served by any registry): it hands on to Android's
// LocationManager, so each fix the device gets reaches the listener as an AMapLocation, named by
// the first place Android's Geocoder gives for it.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    /** Reported when the app may not read the device's location. */
    static final int ERROR_NO_PERMISSION = 12;

    private final Context context;
    private final LocationManager manager;
    private final LocationListener deviceListener = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        try {
            for (String provider : manager.getProviders(true)) {
                // The passive provider repeats the fixes of the others.
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                manager.requestLocationUpdates(provider, option.getInterval(), 0, deviceListener, Looper.getMainLooper());
            }
            started = true;
        } catch (SecurityException e) {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(LocationManager.GPS_PROVIDER, ERROR_NO_PERMISSION));
            }
        }
    }

    public void stopLocation() {
        manager.removeUpdates(deviceListener);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** The newest fix any provider holds, or null. */
    public AMapLocation getLastKnownLocation() {
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return last == null ? null : named(last);
    }

    private void deliver(Location location) {
        if (listener != null) {
            listener.onLocationChanged(named(location));
        }
    }

    /**
     * Place names come from Android's Geocoder here; the real client fills the POI name from
     * AMap's own lookup.
     */
    private AMapLocation named(Location location) {
        AMapLocation result = new AMapLocation(location);
        try {
            List<Address> places = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (places != null && !places.isEmpty() && places.get(0).getFeatureName() != null) {
                result.setPoiName(places.get(0).getFeatureName());
            }
        } catch (IOException | IllegalArgumentException e) {
            // Without a geocoder the fix keeps an empty place name.
        }
        return result;
    }
}
