/*
 * Singleton gateway to the Telteria sync store under /ps: knight records, online and busy
 * geo-locations, orders and notifications. All methods share one reference field. Most overwrite
 * it with a fresh absolute-path reference, while the location setters and single-read listeners
 * resolve child paths relative to its current value. Only getInstance and getInstanceSafe reset
 * it, so call those methods straight on a fresh getInstance result.
 */
package com.renneno.knight.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;
import com.telteria.client.TelteriaSync;
import com.telteria.wildgeo.GeoLocation;
import com.telteria.wildgeo.GeoQuery;
import com.telteria.wildgeo.GeoQueryEventListener;
import com.telteria.wildgeo.WildGeo;
import com.renneno.knight.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

public final class TelteriaRepository {

    /**
     * Shared mutable reference. Its value depends on which method ran last, and methods using
     * child() resolve against it.
     */
    private SyncReference reference;
    private static TelteriaRepository instance = null;

    /**
     * Resets reference on every call, not only on creation. It throws when the lookup fails, and
     * the instance still exists afterwards.
     */
    public static TelteriaRepository getInstance() throws Exception {
        if (instance == null) {
            instance = new TelteriaRepository();
        }

        instance.initReference();

        return instance;
    }

    /**
     * Same as getInstance, but the failure is only logged. The returned instance keeps its
     * previous reference, which is null if initialization never succeeded.
     */
    public static TelteriaRepository getInstanceSafe() {
        if (instance == null) {
            instance = new TelteriaRepository();
        }

        try {
            instance.initReference();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return instance;
    }

    /**
     * Every failure becomes an Exception with a fixed message, and the original cause is not
     * attached.
     */
    private void initReference() throws Exception {
        try {
            this.reference = TelteriaSync.getInstance().getReference();
        } catch (Exception e) {
            throw new Exception("UserData is no");
        }
    }

    public final SyncReference addConnectionListener(ValueEventListener listener) {
        // The listener stays registered; the returned reference is what the caller can later
        // remove it from.
        this.reference = TelteriaSync.getInstance().getReference(".info/connected");
        this.reference.addValueEventListener(listener);
        return this.reference;
    }

    /**
     * Deletes this uid's online entry. The listener reports when the write completes.
     */
    public final SyncReference removeOnlineKnight(String uid, SyncReference.CompletionListener listener) {
        this.reference = TelteriaSync.getInstance().getReference("/ps/knights_online/" + uid);
        this.reference.removeValue(listener);
        return this.reference;
    }

    public final GeoQuery queryOnlineNearby(double lat, double lng, int radius, GeoQueryEventListener listener) {
        // Geo query over the online set. Results arrive through the listener, and the returned
        // query lets the caller manage it.
        this.reference = TelteriaSync.getInstance().getReference("/ps/knights_online");
        WildGeo wildGeo = new WildGeo(this.reference);
        GeoQuery geoQuery = wildGeo.queryAtLocation(new GeoLocation(lat, lng), radius);
        geoQuery.addGeoQueryEventListener(listener);

        return geoQuery;
    }

    /**
     * updateChildren merges only these keys into /ps/knights/<knight id>, so other fields of the
     * record are kept. stars is always written as "3".
     */
    public final void saveKnightInfo(UserInfo user, String is_offline, double lat, double lng) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", user.getAccount());
        map.put("branch_id", user.getBranch_id());
        map.put("completed_orders_number", user.getCompleted_orders_number());
        map.put("id", user.getKnight_id());
        map.put("is_crown", user.getIs_crown());
        map.put("is_offline", is_offline);
        map.put("knight_portrait_url", user.getKnight_portrait_url());
        map.put("latitude", lat);
        map.put("longitude", lng);
        map.put("mobile", user.getMobile());
        map.put("name", user.getName());
        map.put("saving", user.getSaving());
        map.put("stars", "3");
        map.put("status", user.getStatus());
        map.put("allow_weight", user.getAllow_weight());
        this.reference = TelteriaSync.getInstance().getReference("/ps/knights/" + user.getKnight_id());
        this.reference.updateChildren(map);
    }

    /**
     * Asks the server to delete this uid's online entry when the client disconnects. uids of "0"
     * or "" are skipped.
     */
    public final void registerOnlineDisconnect(String uid) {
        if (!"0".equals(uid) && !"".equals(uid)) {
            this.reference = TelteriaSync.getInstance().getReference("/ps/knights_online/" + uid);
            this.reference.onDisconnect().removeValue();
        }
    }

    /**
     * Resolves /ps/knights_busy relative to the current reference rather than fetching a new one.
     */
    public final void setBusyLocation(String uid, double lat, double lng) {
        if (!uid.equals("0") && !uid.equals("")) {
            WildGeo wildGeo = new WildGeo(reference.child("/ps/knights_busy"));
            wildGeo.setLocation(uid, new GeoLocation(lat, lng));
        }
    }

    public final void addKnightListener(String uid, ValueEventListener listener) {
        // Single read of the knight record, resolved relative to the current reference.
        this.reference.child("/ps/knights").child(uid).addListenerForSingleValueEvent(listener);
    }

    /**
     * Writes the same value to both status and is_offline, and is skipped when either argument is
     * empty.
     */
    public final void updateKnightStatus(String uid, String status) {
        if (!"".equals(uid) && !"".equals(status)) {
            Map<String, Object> map = new HashMap<>();
            map.put("status", status);
            map.put("is_offline", status);
            this.reference = TelteriaSync.getInstance().getReference("/ps/knights/" + uid);
            this.reference.updateChildren(map);
        }
    }

    /**
     * key is a child path of the current reference. The write is skipped for uid "0" or "" and for
     * zero coordinates.
     */
    public final void setKnightLocation(String key, String uid, double lat, double lng) {
        if (!uid.equals("0") && !uid.equals("") && lat != 0 && lng != 0) {
            WildGeo wildGeo = new WildGeo(reference.child(key));
            wildGeo.setLocation(uid, new GeoLocation(lat, lng));
        }
    }

    public final void addKnightFieldListener(String uid, String field, ValueEventListener listener) {
        this.reference.child("/ps/knights").child(uid).child(field).addListenerForSingleValueEvent(listener);
    }

    /**
     * Returns early for uid "0" or ""; otherwise it merges the two weight fields into the knight
     * record.
     */
    public final void updateWeightInfo(String uid, String real_weight, String is_share_order) {
        if (uid.equals("0") || uid.equals("")) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("real_weight", real_weight);
        map.put("is_share_order", is_share_order);
        this.reference = TelteriaSync.getInstance().getReference("/ps/knights/" + uid);
        this.reference.updateChildren(map);
    }

    /**
     * Merges map into the order node without a guard on id.
     */
    public final void updateOrder(String id, Map<String, Object> map) {
        this.reference = TelteriaSync.getInstance().getReference("/ps/knight_orders/" + id);
        this.reference.updateChildren(map);
    }

    public final SyncReference addNotificationListener(ValueEventListener valueEventListener) {
        this.reference = TelteriaSync.getInstance().getReference("/ps/notification/notification/knight/");
        this.reference.addValueEventListener(valueEventListener);
        return this.reference;
    }

    /**
     * Deletes the busy entry under knightsKey. The listener reports when the write completes.
     */
    public final SyncReference removeBusyKnight(String knightsKey, SyncReference.CompletionListener listener) {
        this.reference = TelteriaSync.getInstance().getReference("/ps/knights_busy/" + knightsKey);
        this.reference.removeValue(listener);
        return this.reference;
    }

    /**
     * Continuous listener on the knight's current_order_id. The returned reference is what the
     * caller can later remove it from.
     */
    public final SyncReference addCurrentOrderListener(String knightsKey, ValueEventListener listener) {
        this.reference = TelteriaSync.getInstance().getReference("/ps/knights/" + knightsKey + "/current_order_id");
        this.reference.addValueEventListener(listener);
        return this.reference;
    }

    public final SyncReference addKnightChildListener(String key, String field, ValueEventListener listener) {
        // Continuous listener on one field of the knight record, path /ps/knights/<key>/<field>.
        this.reference = TelteriaSync.getInstance().getReference("/ps/knights/" + key + "/" + field);
        this.reference.addValueEventListener(listener);
        return this.reference;
    }

    public final GeoQuery queryBusyNearby(double lat, double lng, int radius, GeoQueryEventListener listener) {
        // Same as queryOnlineNearby, but over the busy set.
        this.reference = TelteriaSync.getInstance().getReference("/ps/knights_busy");
        WildGeo wildGeo = new WildGeo(this.reference);
        GeoQuery busyGeoQuery = wildGeo.queryAtLocation(new GeoLocation(lat, lng), radius);
        busyGeoQuery.addGeoQueryEventListener(listener);

        return busyGeoQuery;
    }

    /**
     * Server-side delete of the busy entry on disconnect, skipped for uid "0" or "".
     */
    public final void setBusyOnDisconnect(String uid) {
        if (!"0".equals(uid) && !"".equals(uid)) {
            this.reference = TelteriaSync.getInstance().getReference("/ps/knights_busy/" + uid);
            this.reference.onDisconnect().removeValue();
        }
    }

    /**
     * Resolves /ps/knights_online relative to the current reference.
     */
    public final void setOnlineLocation(String uid, double lat, double lng) {
        if (!uid.equals("0") && !uid.equals("")) {
            WildGeo wildGeo = new WildGeo(reference.child("/ps/knights_online"));
            wildGeo.setLocation(uid, new GeoLocation(lat, lng));
        }
    }

    public final SyncReference addOrderListener(String orderID, String knightKey, ValueEventListener listener) {
        this.reference = TelteriaSync.getInstance().getReference("/ps/knight_orders/" + orderID + "/" + knightKey);
        this.reference.addValueEventListener(listener);
        return this.reference;
    }

    /**
     * Clears the order link by writing an empty string, not by deleting the field.
     */
    public final void clearCurrentOrder(String knightsKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("current_order_id", "");
        this.reference = TelteriaSync.getInstance().getReference("/ps/knights/" + knightsKey);
        this.reference.updateChildren(map);
    }

    public final void addOnlineLocationListener(String uid, ValueEventListener listener) {
        // Single read of the stored location child "l" under this uid's online entry.
        this.reference = TelteriaSync.getInstance().getReference("/ps/knights_online/" + uid + "/l");
        this.reference.addListenerForSingleValueEvent(listener);
    }

    public final void removeOnline(String uid) {
        if (!"0".equals(uid) && !"".equals(uid)) {
            this.reference = TelteriaSync.getInstance().getReference("/ps/knights_online/" + uid);
            this.reference.removeValue();
        }
    }

    public final void addOrderFieldListener(String orderID, String field, ValueEventListener listener) {
        // Single read resolved relative to the current reference.
        this.reference.child("/ps/knight_orders").child(orderID).child(field).addListenerForSingleValueEvent(listener);
    }

    /**
     * Unlike removeOnline, it has no check on uid and always issues the delete.
     */
    public final SyncReference removeBusy(String uid) {
        this.reference = TelteriaSync.getInstance().getReference("/ps/knights_busy/" + uid);
        this.reference.removeValue();
        return this.reference;
    }

}
