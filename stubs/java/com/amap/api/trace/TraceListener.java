package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Stand-in for the AMap track-correction SDK (not runnable here: correction is done on AMap's
 * servers).
 */
public interface TraceListener {
    void onRequestFailed(int lineID, String errorInfo);

    void onTraceProcessing(int lineID, int index, List<LatLng> segment);

    void onFinished(int lineID, List<LatLng> points, int distance, int waitingTime);
}
