/*
 * Turns one online driver's stored record into a KnightsInfo, places it at the location the geo
 * query found and marks its status "0". It then adds the driver to activity.drivers and redraws
 * with showKnights(0). Null or empty snapshots are ignored, and cancellation does nothing.
 */
package com.renneno.knight.activity;

import com.alibaba.fastjson.JSON;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.telteria.wildgeo.GeoLocation;
import com.renneno.knight.entity.KnightsInfo;

final class NearDriverOnlineDataListener implements ValueEventListener {
    private NearDriverOnlineQueryListener query;
    private GeoLocation location;
    NearDriverOnlineDataListener(NearDriverOnlineQueryListener query,GeoLocation location) {
        this.query = query;
        this.location = location;
    }
    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        if (snapshot != null && snapshot.getValue() != null) {
            // The snapshot value goes through a JSON string so fastjson can map its fields onto
            // KnightsInfo.
            String resultString = JSON.toJSONString(snapshot.getValue());
            KnightsInfo knightsInfo = JSON.parseObject(resultString, KnightsInfo.class);
            // The position comes from the geo query, not the stored record, so the list shows
            // where the query found the driver.
            knightsInfo.setLatitude("" + location.latitude);
            knightsInfo.setLongitude("" + location.longitude);
            knightsInfo.setStatus("0");
            query.activity.drivers.add(knightsInfo);
            //更新司机信息列表
            query.activity.showKnights(0);
        }
    }
    @Override
    public final void onCancelled(SyncError syncError) { }
}
