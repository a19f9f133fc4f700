/*
 * Receives nearby online knights from the activity's geo query and keeps its knight collections
 * current. A key entering the area gets a KnightInfoListener that loads the knight's record. A key
 * leaving is dropped from nearbyKnights and knightsMap, and the distance order is rebuilt. The key
 * "0" is ignored in both cases.
 */
package com.renneno.knight.activity.base;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.SyncError;
import com.telteria.wildgeo.GeoLocation;
import com.telteria.wildgeo.GeoQueryEventListener;
import com.renneno.knight.entity.KnightsInfo;
import com.renneno.knight.geomap.GeoMapUtils;
import com.renneno.knight.util.TelteriaRepository;

final class KnightGeoQueryListener implements GeoQueryEventListener {
    final BaseNewOrderActivity activity;

    KnightGeoQueryListener(BaseNewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyEntered(String key, final GeoLocation location) {
        Log.d(activity.logTag, "online表查询到司机>>" + key);
        // Each entering key adds one record listener; a failure to reach the repository is only
        // logged.
        if (!"0".equals(key)) {
            try {
                TelteriaRepository.getInstance().addKnightListener(key, new KnightInfoListener(this, location, key));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public final void onKeyExited(String knightId) {
        Log.d(activity.logTag, "司机>>" + knightId + "退出了>>");
        if (!knightId.equals("0")) {
            final KnightsInfo knightsInfo = activity.knightsMap.get(knightId);
            // Only a knight whose record has loaded has a map entry; the map key is removed even
            // when no record arrived.
            if (knightsInfo != null && knightsInfo.getId() != null) {
                int index = activity.indexOfKnight(knightsInfo);//先查找是否存在
                if (index != -1) {
                    activity.nearbyKnights.remove(index);
                    // Re-sorting after removal keeps transferOrder from picking a knight who has
                    // left the area.
                    activity.sortedKnights = GeoMapUtils.sortByDistance(activity.nearbyKnights, activity.latitude, activity.longitude);
                }
            }
            activity.knightsMap.remove(knightId);
        }
    }

    @Override
    public final void onKeyMoved(String s, GeoLocation geoLocation) {

    }

    @Override
    public final void onGeoQueryReady() {
        Log.d(activity.logTag, "查询完毕");
    }

    @Override
    public final void onGeoQueryError(SyncError syncError) {
        Log.e(activity.logTag, syncError.getMessage());
    }
}
