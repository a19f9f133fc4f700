// Stand-in for AMap's 3D map SDK (not served by any registry): a line held by its map.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.options = options;
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        owner.remove(this);
    }
}
