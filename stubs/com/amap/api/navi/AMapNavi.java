// Stand-in for AMap's navigation SDK (not served by any registry; AMap's servers are out of
// reach): a ride route runs straight to the end point, and guidance announces its length. Every
// report reaches the listeners on the main thread's next turn.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int routeId;
    private float routeMetres = -1;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** A listener hears that navigation is ready once it is added. */
    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            handler.post(listener::onInitNaviSuccess);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        routeMetres = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        int[] ids = {++routeId};
        // Success is always reported here, with one new route id per call; the SDK calls
        // onCalculateRouteFailure when it cannot find a route.
        report(l -> l.onCalculateRouteSuccess(ids));
        return true;
    }

    /** Starts guidance on the last calculated route; false when there is none. */
    public boolean startNavi(int type) {
        if (routeMetres < 0) {
            return false;
        }
        // Nothing follows this one announcement here: the SDK goes on with location, guidance and
        // arrival reports along the route, whether in GPS or emulator mode.
        String text = "开始导航，全程" + Math.round(routeMetres) + "米";
        report(l -> {
            l.onStartNavi(type);
            l.onGetNavigationText(type, text);
        });
        return true;
    }

    public void stopNavi() {
        routeMetres = -1;
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }

    private void report(Consumer<AMapNaviListener> event) {
        handler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                event.accept(listener);
            }
        });
    }
}
