/*
 * An immutable value built from a geocoder address: coordinates plus a display name and an address
 * line.
 */
package com.renneno.knight.geomap;

/**
 * A named place at a point.
 */
final class PoiItem {
    private final double longitude;
    private final double latitude;
    private final String name;
    private final String address;

    /**
     * Takes longitude before latitude; swapping the two at a call site would misplace the point
     * without any error.
     */
    PoiItem(double longitude, double latitude, String name, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.address = address;
    }

    String getName() {
        return name;
    }

    String getAddress() {
        return address;
    }

    double getLatitude() {
        return latitude;
    }

    double getLongitude() {
        return longitude;
    }
}
