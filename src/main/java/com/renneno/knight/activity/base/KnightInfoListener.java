/*
 * Loads one knight's record for the geo query and merges it into the activity's collections. The
 * snapshot is converted to JSON and parsed as KnightsInfo, then given the coordinates reported by
 * the geo query rather than any stored in the record. The map entry is replaced on every change,
 * while nearbyKnights gains the knight only when its id is not yet listed. sortedKnights is
 * rebuilt each time.
 */
package com.renneno.knight.activity.base;

import com.alibaba.fastjson.JSON;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.telteria.wildgeo.GeoLocation;
import com.renneno.knight.entity.KnightsInfo;
import com.renneno.knight.geomap.GeoMapUtils;

final class KnightInfoListener implements ValueEventListener {
    private KnightGeoQueryListener outer;
    private GeoLocation location;
    private String knightId;

    KnightInfoListener(KnightGeoQueryListener outer, GeoLocation location, String knightId) {
        this.outer = outer;
        this.location = location;
        this.knightId = knightId;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        final String json = JSON.toJSONString(snapshot.getValue());
        final KnightsInfo knights = JSON.parseObject(json, KnightsInfo.class);
        // A missing or deleted knight record gives no knight to add.
        if (knights == null)
            return;
        knights.setLatitude(location.latitude + "");
        knights.setLongitude(location.longitude + "");
        outer.activity.knightsMap.put(knightId, knights);
        // The knight added here is then found by indexOfKnight, so it is not added twice.
        if (outer.activity.nearbyKnights.size() == 0)//nearbyKnights为空就添加进去
            outer.activity.nearbyKnights.add(knights);
        int index = outer.activity.indexOfKnight(knights);//先查找是否存在
        if (index == -1)//不存在添加
            outer.activity.nearbyKnights.add(knights);
        outer.activity.sortedKnights = GeoMapUtils.sortByDistance(outer.activity.nearbyKnights, outer.activity.latitude, outer.activity.longitude);
    }

    @Override
    public final void onCancelled(SyncError syncError) {
    }
}
