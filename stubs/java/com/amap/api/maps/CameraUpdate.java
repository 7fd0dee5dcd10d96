package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for the AMap 3D map SDK (not runnable here: it needs a device GL renderer). A camera
 * move: to a centre and zoom, or to fit a rectangle inside the view less a padding.
 */
public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        if (bounds == null) {
            return new CameraPosition(target, AMap.clampZoom(zoom));
        }
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        double spanX = Math.abs(AMap.worldX(ne.longitude) - AMap.worldX(sw.longitude));
        double spanY = Math.abs(AMap.worldY(ne.latitude) - AMap.worldY(sw.latitude));
        double availX = width - 2 * padding;
        double availY = height - 2 * padding;
        float newZoom;
        if (spanX == 0 && spanY == 0) {
            newZoom = AMap.MAX_ZOOM;
        } else if (availX <= 0 || availY <= 0) {
            newZoom = current.zoom;
        } else {
            double tile = AMap.TILE * density;
            double fit = Math.min(spanX == 0 ? Double.MAX_VALUE : availX / (spanX * tile),
                    spanY == 0 ? Double.MAX_VALUE : availY / (spanY * tile));
            newZoom = (float) (Math.log(fit) / Math.log(2));
        }
        return new CameraPosition(centre, AMap.clampZoom(newZoom));
    }
}
