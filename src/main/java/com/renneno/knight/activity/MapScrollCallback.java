/*
 * When the map callback it is attached to finishes, moves GotoOrdersActivity's map camera
 * vertically by minus 100 dp converted to pixels.
 */
package com.renneno.knight.activity;

import com.amap.api.maps.CameraUpdateFactory;
import com.renneno.knight.adapter.MapCallbackAdapter;

import net.http.client.CommonUtil;

final class MapScrollCallback extends MapCallbackAdapter {
    private GotoOrdersActivity activity;

    MapScrollCallback(GotoOrdersActivity view) {
        this.activity = view;
    }

    @Override
    public final void onFinish() {
        this.activity.aMap.animateCamera(CameraUpdateFactory.scrollBy(0.0F, -CommonUtil.dpToPx(100.0F)));
    }
}
