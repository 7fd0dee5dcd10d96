package com.amap.api.maps.model;

import android.view.View;

/**
 * Stand-in for the AMap 3D map SDK (not runnable here: it needs a device GL renderer). A marker
 * on the stand-in map view; every change asks the view to lay out and draw again.
 */
public final class Marker {
    private final View host;
    private LatLng position;
    /**
     * Icon and anchors are fixed when the marker is made, and an info window stays shown until
     * removal; the real Marker also has setIcon, setAnchor and hideInfoWindow.
     */
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private float rotateAngle;
    private boolean infoWindowShown;
    private boolean removed;

    /** Made by AMap.addMarker; host is the map view that draws it. */
    public Marker(MarkerOptions options, View host) {
        this.host = host;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
    }

    private void changed() {
        host.requestLayout();
        host.invalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        changed();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        changed();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown && !removed;
    }

    public void remove() {
        removed = true;
        changed();
    }

    public boolean isRemoved() {
        return removed;
    }
}
