/*
 * Receives the record of one knight whose key was found by NewOrderGeoQueryListener's geo query.
 * It converts the snapshot into KnightsInfo, stamps it with the queried location and stores it in
 * the activity's knightsMap by key. It adds the knight to knightList when missing, then re-sorts
 * nearbyKnights by distance from the activity's latitude and longitude. Cancellation is ignored.
 */
package com.renneno.knight.activity;

import com.alibaba.fastjson.JSON;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.telteria.wildgeo.GeoLocation;
import com.renneno.knight.entity.KnightsInfo;
import com.renneno.knight.geomap.GeoMapUtils;

final class KnightLookupListener implements ValueEventListener {

    private NewOrderGeoQueryListener parent;

    private GeoLocation location;
    private String knightId;

    KnightLookupListener(NewOrderGeoQueryListener parent, GeoLocation location, String knightId) {
        this.parent = parent;
        this.location = location;
        this.knightId = knightId;
    }

    @Override
    public final void onCancelled(SyncError syncError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // The raw snapshot value is turned into a JSON string first, so fastjson can map it into
        // KnightsInfo.
        KnightsInfo info = JSON.parseObject(JSON.toJSONString(dataSnapshot.getValue()), KnightsInfo.class);
        // A missing or deleted knight record gives no knight to add.
        if (info == null) {
            return;
        }
        // The coordinates come from the geo query, not from the record, and are stored as strings
        // by concatenating with "".
        info.setLatitude(location.latitude + "");
        info.setLongitude(location.longitude + "");
        parent.activity.knightsMap.put(knightId, info);
        if (parent.activity.knightList.size() == 0) {
            parent.activity.knightList.add(info);
        }
        if (parent.activity.indexOfKnight(info) == -1) {
            parent.activity.knightList.add(info);
        }
        // The whole list is sorted again for each arriving record, replacing nearbyKnights every
        // time.
        parent.activity.nearbyKnights = GeoMapUtils.sortByDistance(parent.activity.knightList, parent.activity.latitude, parent.activity.longitude);
    }
}
