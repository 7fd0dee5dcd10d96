package com.amap.api.trace;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

/**
 * Stand-in for the AMap track-correction SDK's overlay (not runnable here: it draws with the
 * device GL renderer). Draws nothing, so the points, status, distance and waiting time it is given
 * are not kept; fitting the camera moves the map to the points' bounds.
 */
public class TraceOverlay {
    public static final int TRACE_STATUS_PROCESSING = 1;
    public static final int TRACE_STATUS_FINISH = 2;
    public static final int TRACE_STATUS_FAILURE = 3;

    private final AMap map;

    public TraceOverlay(AMap map) {
        this.map = map;
    }

    public void add(List<LatLng> segment) {
    }

    public void setProperCamera(List<LatLng> latLngs) {
        if (latLngs == null || latLngs.isEmpty()) {
            return;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng p : latLngs) {
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(
                new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), 20));
    }

    public void setTraceStatus(int traceStatus) {
    }

    public void setDistance(int distance) {
    }

    public void setWaitTime(int waitTime) {
    }
}
