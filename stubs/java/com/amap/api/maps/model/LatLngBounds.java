package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK (not runnable here: it needs a device GL renderer). A
 * rectangle given by its south-west and north-east corners.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
