package com.renneno.knight.activity;

import com.alibaba.fastjson.JSON;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.telteria.wildgeo.GeoLocation;
import com.renneno.knight.entity.KnightsInfo;

/**
 * Loads one busy driver's details into the busyDrivers list, placed at the geo-query location.
 */
final class NearDriverBusyDataListener implements ValueEventListener {
    private NearDriverBusyQueryListener query;
    private GeoLocation location;

    NearDriverBusyDataListener(NearDriverBusyQueryListener query, GeoLocation location) {
        this.query = query;
        this.location = location;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Missing or null snapshots are skipped.
        if (snapshot != null && snapshot.getValue() != null) {
            String resultString = JSON.toJSONString(snapshot.getValue());
            KnightsInfo knightsInfo = JSON.parseObject(resultString, KnightsInfo.class);
            knightsInfo.setLatitude("" + location.latitude);
            knightsInfo.setLongitude("" + location.longitude);
            // Status "1" marks busy drivers, and showKnights(1) redraws the busy list rather
            // than the online one.
            knightsInfo.setStatus("1");
            query.activity.busyDrivers.add(knightsInfo);
            //更新司机信息列表
            query.activity.showKnights(1);
        }
    }

    @Override
    public final void onCancelled(SyncError syncError) {

    }
}
