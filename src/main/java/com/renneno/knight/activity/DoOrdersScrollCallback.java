/*
 * Map callback that runs when a camera animation ends. It shifts the view so the map content sits
 * away from the overlaid order panel.
 */
package com.renneno.knight.activity;

import com.amap.api.maps.CameraUpdateFactory;
import com.renneno.knight.adapter.MapCallbackAdapter;
import net.http.client.CommonUtil;

final class DoOrdersScrollCallback extends MapCallbackAdapter {
  private DoOrdersActivity activity;
  DoOrdersScrollCallback(DoOrdersActivity activity) {
   this.activity=activity;
  }

  @Override
  public void onFinish() {
    // Pans the camera 100 dp along the negative y axis. The dp value is converted to pixels so the
    // shift looks the same on every screen density.
    this.activity.aMap.animateCamera(CameraUpdateFactory.scrollBy(0.0F, -CommonUtil.dpToPx(100.0F)));
  }
}
