package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK (not runnable here: it needs a device GL renderer and AMap's
 * servers). A geographic point in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
