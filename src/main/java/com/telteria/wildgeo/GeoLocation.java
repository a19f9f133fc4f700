/*
 * An immutable latitude and longitude pair with value equality, used as the point type of geo
 * queries.
 */
package com.telteria.wildgeo;

/**
 * A point in degrees.
 */
public final class GeoLocation {
    public final double latitude;
    public final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        // Compares exact doubles, so 1.0 and 1.0000001 differ.
        return o instanceof GeoLocation && ((GeoLocation) o).latitude == latitude && ((GeoLocation) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        // Mixes the hashes of both coordinates with a factor of 31.
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "GeoLocation(" + latitude + ", " + longitude + ")";
    }
}
