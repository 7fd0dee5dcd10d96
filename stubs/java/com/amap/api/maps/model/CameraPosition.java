package com.amap.api.maps.model;

/**
 * Stand-in for the AMap 3D map SDK (not runnable here: it needs a device GL renderer). Where the
 * map looks: centre and zoom level.
 */
public final class CameraPosition {
    /**
     * Only target and zoom; the real class also has tilt and bearing.
     */
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
