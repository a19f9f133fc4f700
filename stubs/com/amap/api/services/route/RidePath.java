// Stand-in for AMap's search SDK (not served by any registry): a riding route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RidePath extends Path {
    RidePath(List<LatLonPoint> polyline) {
        // The duration assumes a fixed 15 km/h here, whereas the SDK's duration comes from its
        // route service.
        super(polyline, 15 / 3.6);
    }
}
