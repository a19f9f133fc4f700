/*
 * A do-nothing AMap.CancelableCallback, so subclasses override only onFinish or onCancel.
 */
package com.renneno.knight.adapter;

import com.amap.api.maps.AMap;

public abstract class MapCallbackAdapter implements AMap.CancelableCallback{
    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }
}
