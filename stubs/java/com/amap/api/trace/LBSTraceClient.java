package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap track-correction client (the real one sends the points to AMap's servers
 * to snap them to roads). It hands the points back as they are, with the length of the line, on
 * the main thread: one processing segment, then the finished track. No points is a failed request.
 */
public class LBSTraceClient {
    public static final int TYPE_AMAP = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int type, final TraceListener listener) {
        final List<LatLng> points = new ArrayList<>();
        for (TraceLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (points.isEmpty()) {
                    listener.onRequestFailed(lineID, "no trace points");
                    return;
                }
                float distance = 0;
                for (int i = 0; i + 1 < points.size(); i++) {
                    distance += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
                }
                listener.onTraceProcessing(lineID, 0, new ArrayList<>(points));
                listener.onFinished(lineID, points, Math.round(distance), 0);
            }
        });
    }

    public void stopTrace() {
        handler.removeCallbacksAndMessages(null);
    }
}
