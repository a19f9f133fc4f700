// Stand-in for AMap's 3D map SDK (not served by any registry): camera changes, worked out on the
// Web Mercator plane that slippy maps use (256 pixels for the world at zoom 0).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((from, width, height) -> new CameraPosition(target, clamp(zoom)));
    }

    /** Moves the camera by the given screen pixels (x to the right, y downwards). */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate((from, width, height) -> {
            double scale = 256 * Math.pow(2, from.zoom);
            double x = worldX(from.target.longitude) * scale + xPixel;
            double y = worldY(from.target.latitude) * scale + yPixel;
            double lng = x / scale * 360 - 180;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))));
            return new CameraPosition(new LatLng(lat, lng), from.zoom);
        });
    }

    /** Centres the box and takes the largest zoom that shows it inside the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, width, height) -> {
            double north = worldY(bounds.northeast.latitude), south = worldY(bounds.southwest.latitude);
            double west = worldX(bounds.southwest.longitude), east = worldX(bounds.northeast.longitude);
            double fit = Math.min((width - 2.0 * padding) / (256 * (east - west)),
                    (height - 2.0 * padding) / (256 * (south - north)));
            float zoom = clamp((float) (Math.log(fit) / Math.log(2)));
            double centreY = (north + south) / 2;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centreY))));
            return new CameraPosition(new LatLng(lat, (west + east) / 2 * 360 - 180), zoom);
        });
    }

    private static double worldX(double lng) {
        return (lng + 180) / 360;
    }

    private static double worldY(double lat) {
        double r = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
    }

    private static float clamp(float zoom) {
        return Float.isNaN(zoom) ? MAX_ZOOM : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
