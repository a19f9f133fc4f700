/*
 * Robolectric test for NearDriverActivity. Knights are written into the realtime tables
 * knights_online and knights_busy. The test then checks that only those near the intent's point
 * become map markers, one each with its status, and that tapping one offers to call it.
 */
package com.renneno.knight.activity;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class NearDriverActivityTest extends OrderFlowSupport {

    /**
     * Writes the knight's position as "l" = [lat, lng] under the table, and a profile under
     * knights/id with mobile "1370000000"+id and account "2000"+id.
     */
    private static void knight(String table, String id, double lat, double lng) {
        RealtimeServer.set("/ps/" + table + "/" + id, new JSONObject().fluentPut("l", Arrays.asList(lat, lng)));
        RealtimeServer.set("/ps/knights/" + id, new JSONObject().fluentPut("name", "骑士" + id)
                .fluentPut("mobile", "1370000000" + id).fluentPut("account", "2000" + id).fluentPut("knight_portrait_url", ""));
    }

    /**
     * Reads AMap's private markers list by reflection. Field.get returns the list object itself,
     * so markers added after this call still show up in it.
     */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(AMap map) throws Exception {
        Field field = AMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        return (List<Marker>) field.get(map);
    }

    @Test
    public void knightsOnlineAndBusyNearThePointBecomeOneMarkerEachAndATapOffersToCallOne() throws Exception {
        // Clearing both tables leaves only the four knights below.
        RealtimeServer.set("/ps/knights_online", null);
        RealtimeServer.set("/ps/knights_busy", null);
        knight("knights_online", "6", 30.2820, 120.1520);
        knight("knights_online", "7", 30.2810, 120.1510);
        knight("knights_busy", "8", 30.2900, 120.1600);
        // Knight 9 at (39.9, 116.4) is far from the point (30.28, 120.15), so only three markers
        // are expected.
        knight("knights_online", "9", 39.9000, 116.4000);
        NearDriverActivity activity = Robolectric.buildActivity(NearDriverActivity.class,
                new Intent().putExtra("lat", 30.2800).putExtra("lng", 120.1500)).setup().get();
        List<Marker> markers = markers(activity.aMap);
        await(() -> activity.drivers.size() == 2 && activity.busyDrivers.size() == 1);
        assertEquals(3, markers.size());

        TreeMap<String, String> shown = new TreeMap<>();
        for (Marker marker : markers) {
            // Each marker's title is the knight as JSON, with status 0 for online and 1 for busy.
            // The TreeMap sorts by name, and Double.toString prints 30.2820 as 30.282.
            JSONObject knight = JSON.parseObject(marker.getTitle());
            shown.put(knight.getString("name"), knight.getString("status") + " " + marker.getPosition().latitude);
        }
        assertEquals("{骑士6=0 30.282, 骑士7=0 30.281, 骑士8=1 30.29}", shown.toString());

        // Tapping a marker offers to dial that knight's mobile.
        activity.onMarkerClick(markers.get(0));
        assertEquals("是否拨打：" + JSON.parseObject(markers.get(0).getTitle()).getString("mobile"), dialogText());
    }
}
