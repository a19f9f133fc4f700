/*
 * Filters GPS fixes and decides which to publish to the Telteria store. It tracks the last
 * published fix, the previous call's fix and a counter of far fixes. When AppHelper's flags is
 * nonzero, a publish removes the online entry and writes the busy location; otherwise it removes
 * the busy entry and writes under knightsKey. After reset, the next fix is published without
 * filtering.
 */
package com.renneno.knight.util;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.geomap.GeoMapUtils;

import java.io.Serializable;

public final class LocationTracker implements Serializable {

    private String tag = "UpDriverLocOnTelteria";
    /**
     * Last published fix. Zero means nothing has been published yet, which selects the first-fix
     * branch.
     */
    private double lastLat = 0;
    private double lastLng = 0;
    /**
     * Fix from the previous call, whether published or not. It is used to reject single-fix jumps.
     */
    private double prevLat = 0;
    private double prevLng = 0;
    private int jitterCount = 1;


    /**
     * 根据与上次上报坐标的距离决定是否更新位置，返回日志文本
     */
    public final String updateLocation(String knightsKey, double lat, double lng, String uid) {
        String log = "";
        Log.e(tag, "updateLocation>>>当前坐标 lat" + lat + ", lng" + lng);
        // A zero latitude or longitude counts as no fix and leaves all state unchanged.
        if (lat == 0 || lng == 0) {
            return log;
        }
        try {
            if (lastLat != 0 && lastLng != 0) {
                double distanceFromPublished = GeoMapUtils.getDistance(lastLat, lastLng, lat, lng);
                double jumpFromPrevious = GeoMapUtils.getDistance(prevLat, prevLng, lat, lng);

                // Drops repeats of the published fix and any fix 200 m or more from the previous
                // call's fix. A lone spike is ignored, but the next fix near it passes this test.
                if ((lastLat == lat && lastLng == lng) || !(jumpFromPrevious < 200)) {
                    log = "";
                } else if (distanceFromPublished < 20) {
                    jitterCount = 1;
                    Log.e(tag, "更新位置>>>小于20米不更新 lat" + lat + ", lng" + lng);
                    log = "";
                } else if (distanceFromPublished > jitterCount * 200 && jitterCount < 6) {
                    if (jitterCount == 5) {
                        lastLat = lat;
                        lastLng = lng;
                        Log.e(tag, "更新位置 连续5次未更新坐标>>>当前坐标 lat" + lat + ", lng" + lng);
                        if (AppHelper.getInstance().flags != 0) {
                            TelteriaRepository.getInstance().removeOnline(uid);//删除在线
                            TelteriaRepository.getInstance().setBusyLocation(uid, lat, lng);//更新位置
                        } else {
                            TelteriaRepository.getInstance().removeBusy(uid);
                            TelteriaRepository.getInstance().setKnightLocation(knightsKey, uid, lat, lng);//更新位置
                        }

                        log = " 当前坐标 lat" + lat + ", lng" + lng + "\n";
                    }
                    jitterCount++;
                } else {
                    // Reached for fixes from 20 m up to the current threshold, and for far fixes
                    // once jitterCount is 6. It publishes and resets the counter but returns an
                    // empty log.
                    Log.e(tag, "更新位置>>>大于20米小于200米 lat" + lat + ", lng" + lng);
                    jitterCount = 1;
                    lastLat = lat;
                    lastLng = lng;

                    if (AppHelper.getInstance().flags != 0) {
                        TelteriaRepository.getInstance().removeOnline(uid);//删除在线
                        TelteriaRepository.getInstance().setBusyLocation(uid, lat, lng);//更新位置
                    } else {
                        TelteriaRepository.getInstance().removeBusy(uid);
                        TelteriaRepository.getInstance().setKnightLocation(knightsKey, uid, lat, lng);//更新位置
                    }
                }
            } else {
                // First fix after construction or reset. It is published at once, and both stored
                // fixes are seeded with it.
                lastLat = lat;
                lastLng = lng;
                prevLat = lat;
                prevLng = lng;


                if (AppHelper.getInstance().flags != 0) {
                    TelteriaRepository.getInstance().removeOnline(uid);//删除在线
                    TelteriaRepository.getInstance().setBusyLocation(uid, lat, lng);//更新位置
                } else {
                    TelteriaRepository.getInstance().removeBusy(uid);
                    TelteriaRepository.getInstance().setKnightLocation(knightsKey, uid, lat, lng);//更新位置

                }
                log = " first 当前坐标 lat" + lat + ", lng" + lng + "\n";

                jitterCount = 1;
            }
            // Reached for ignored fixes too, so jumpFromPrevious always compares consecutive calls.
            prevLat = lat;
            prevLng = lng;
        } catch (Exception e) {
            // On any failure the fix is still published, bypassing the filter; a second failure is
            // only logged.
            ThrowableExtension.printStackTrace(e);
            try {

                if (AppHelper.getInstance().flags != 0) {
                    TelteriaRepository.getInstance().removeOnline(uid);//删除在线
                    TelteriaRepository.getInstance().setBusyLocation(uid, lat, lng);//更新位置
                } else {
                    TelteriaRepository.getInstance().removeBusy(uid);
                    TelteriaRepository.getInstance().setKnightLocation(knightsKey, uid, lat, lng);//更新位置
                }
            } catch (Exception e1) {
                ThrowableExtension.printStackTrace(e1);
            }
        }
        return log;
    }


    /**
     * Clears all state so the next updateLocation call takes the first-fix branch.
     */
    public final void reset() {
        lastLat = 0;
        lastLng = 0;
        prevLat = 0;
        prevLng = 0;
        jitterCount = 1;
    }


}
