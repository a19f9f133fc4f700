/*
 * A single method, called once with each location fix.
 */
package com.renneno.knight.presenter;

import com.amap.api.location.AMapLocation;

/**
 * Receives each location fix that MyApplication hands on to the listener set under a tag.
 */
public interface LocationCallback {
    void onLocationChanged(AMapLocation location);
}
