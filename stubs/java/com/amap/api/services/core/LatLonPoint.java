/*
 * Stand-in for AMap's search SDK (place search on AMap's servers, not to be had here): a point
 * given by latitude and longitude in degrees.
 */
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
