/*
 * Reacts to NewOrderActivity's geo query of online knights. For each entered key other than "0" it
 * registers a KnightLookupListener that loads that knight's record. For each exited key it removes
 * the knight from knightList and knightsMap. Moves are ignored, and errors and readiness are only
 * logged.
 */
package com.renneno.knight.activity;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.SyncError;
import com.telteria.wildgeo.GeoLocation;
import com.telteria.wildgeo.GeoQueryEventListener;
import com.renneno.knight.entity.KnightsInfo;
import com.renneno.knight.util.TelteriaRepository;

final class NewOrderGeoQueryListener implements GeoQueryEventListener {

    final NewOrderActivity activity;

    NewOrderGeoQueryListener(NewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyEntered(String key, GeoLocation location) {
        Log.d(activity.logTag, "online表查询到司机>>" + key);
        if (!"0".equals(key)) {
            try {
                // Registration errors are logged and swallowed, so one bad key does not stop later
                // query callbacks.
                TelteriaRepository.getInstance().addKnightListener(key, new KnightLookupListener(this, location, key));
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }

    @Override
    public final void onKeyExited(String key) {
        Log.d(activity.logTag, "司机>>" + key + "退出了>>");
        if (!key.equals("0")) {
            KnightsInfo info = activity.knightsMap.get(key);
            // A knight is removed from the list only once its record has loaded with an id; the
            // map entry is dropped either way.
            if (info != null && info.getId() != null) {
                activity.removeKnight(info);
            }
            activity.knightsMap.remove(key);
        }
    }

    @Override
    public final void onKeyMoved(String key, GeoLocation location) {
    }

    @Override
    public final void onGeoQueryError(SyncError syncError) {
        Log.e(activity.logTag, syncError.getMessage());
    }

    @Override
    public final void onGeoQueryReady() {
        Log.d(activity.logTag, "查询完毕");
    }
}
