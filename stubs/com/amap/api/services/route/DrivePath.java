// Stand-in for AMap's search SDK (not served by any registry): a driving route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DrivePath extends Path {
    DrivePath(List<LatLonPoint> polyline) {
        // The duration assumes a fixed 30 km/h here, whereas the SDK's duration comes from its
        // route service.
        super(polyline, 30 / 3.6);
    }
}
