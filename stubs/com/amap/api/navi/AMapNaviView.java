// Stand-in for AMap's navigation SDK (not served by any registry): the navigation view, a plain
// map view that keeps the screen on when its options ask for it.
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.MapView;

public class AMapNaviView extends MapView {
    private AMapNaviViewListener viewListener;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        viewListener = listener;
    }

    /**
     * Only the screen-always-bright flag takes effect here, unlike the SDK's view, which applies
     * every option.
     */
    public void setViewOptions(AMapNaviViewOptions options) {
        setKeepScreenOn(options.isScreenAlwaysBright());
    }
}
