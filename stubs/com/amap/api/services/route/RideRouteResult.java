// Stand-in for AMap's search SDK (not served by any registry): the riding routes found.
package com.amap.api.services.route;

import java.util.List;

public class RideRouteResult extends RouteResult {
    private final List<RidePath> paths;

    RideRouteResult(RouteSearch.FromAndTo fromAndTo, List<RidePath> paths) {
        super(fromAndTo);
        this.paths = paths;
    }

    public List<RidePath> getPaths() {
        return paths;
    }
}
