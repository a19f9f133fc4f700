/*
 * Builds the map shapes for one route from the path's polyline points plus the given start and end
 * points. addToMap draws them, removeFromMap takes them all off, and zoomToSpan frames the
 * polyline. Set the node-icon and colour options before addToMap, because it reads them only while
 * drawing. Everything drawn is tracked in line and markers so removal can find it.
 */
package com.renneno.knight.geomap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a searched route: a line through its points, a marker at each end and, while node icons
 * are visible, a marker at each point between.
 */
public class DriveRouteOverlay {
    private static final int LINE_COLOR = 0xFF537EDC;
    private static final int COLORFUL_LINE_COLOR = 0xFF3CB371;

    private final AMap map;
    /**
     * Holds the path's polyline list as returned; both drawing and zooming read it.
     */
    private final List<LatLonPoint> points;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline line;
    /**
     * Defaults to true, so the points between the ends get markers unless this is turned off
     * before addToMap.
     */
    private boolean nodeIconVisible = true;
    private boolean colorfulLine;

    public DriveRouteOverlay(Context context, AMap map, Path path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> via) {
        this.map = map;
        this.points = path.getPolyline();
        this.start = start;
        this.end = end;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setColorfulLine(boolean colorful) {
        colorfulLine = colorful;
    }

    public void addToMap() {
        // The width of 18 and the colour are fixed when the options are built, so changing
        // colorfulLine later does not restyle a line already drawn.
        PolylineOptions options = new PolylineOptions().width(18).color(colorfulLine ? COLORFUL_LINE_COLOR : LINE_COLOR);
        for (LatLonPoint point : points) {
            options.add(toLatLng(point));
        }
        line = map.addPolyline(options);
        // Start and end come from the constructor, not the polyline, so these markers can sit away
        // from the line's first and last points.
        markers.add(map.addMarker(new MarkerOptions().position(toLatLng(start))));
        markers.add(map.addMarker(new MarkerOptions().position(toLatLng(end))));
        // Skips the polyline's first and last indices. With 5 points, markers go on indices 1 to
        // 3; with fewer than 3 points, none are added.
        for (int i = 1; nodeIconVisible && i < points.size() - 1; i++) {
            markers.add(map.addMarker(new MarkerOptions().position(toLatLng(points.get(i)))));
        }
    }

    /**
     * A second call finds line null and markers empty, so it does nothing.
     */
    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Moves the camera to show the whole route; the callback, when given, hears when it is there.
     */
    public void zoomToSpan(AMap.CancelableCallback callback) {
        // The bounds come from the polyline only, so start or end markers lying outside it may end
        // up off screen.
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLonPoint point : points) {
            bounds.include(toLatLng(point));
        }
        // 50 is passed as the padding argument around the bounds.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50), callback);
    }

    /**
     * Converts the search library's point type to the map's, keeping latitude and longitude in
     * their places.
     */
    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
