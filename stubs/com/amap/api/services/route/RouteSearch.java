// Stand-in for AMap's search SDK (not served by any registry; AMap's route servers are out of
// reach): a route runs straight from each point to the next, and its answer reaches the listener
// on the main thread's next turn.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            // mode, avoidPolygons and avoidRoad are dropped here, whereas the SDK sends them to
            // its route service with the query.
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            // mode is ignored here, whereas in the SDK it is part of the query sent to the route
            // service.
            this(fromAndTo);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        if (query.passedBy != null) {
            points.addAll(query.passedBy);
        }
        points.add(query.fromAndTo.to);
        DriveRouteResult result = new DriveRouteResult(query.fromAndTo, Collections.singletonList(new DrivePath(points)));
        handler.post(() -> listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        points.add(query.fromAndTo.to);
        RideRouteResult result = new RideRouteResult(query.fromAndTo, Collections.singletonList(new RidePath(points)));
        handler.post(() -> listener.onRideRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }
}
