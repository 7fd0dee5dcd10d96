package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap 3D map SDK's smooth-move overlay (not runnable here: it needs a device GL
 * renderer). Moves one marker along the given points, point by point, over the total duration,
 * and tells the listener the distance left after each step (on the main thread).
 */
public class SmoothMoveMarker {

    public interface MoveListener {
        void move(double remainingDistance);
    }

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private int totalDuration = 10;
    private float rotate;
    private Marker marker;
    private MoveListener moveListener;
    private int step;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Copies the points and puts the marker on the first one; the marker is added only once. */
    public void setPoints(List<LatLng> points) {
        handler.removeCallbacks(mover);
        this.points = new ArrayList<>(points);
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(descriptor).position(this.points.get(0)));
            marker.setRotateAngle(360 - rotate);
        } else {
            marker.setPosition(this.points.get(0));
        }
    }

    /** Seconds for the whole way. */
    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    /** Bearing in degrees clockwise from north. */
    public void setRotate(float rotate) {
        this.rotate = rotate;
        if (marker != null) {
            marker.setRotateAngle(360 - rotate);
        }
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void startSmoothMove() {
        handler.removeCallbacks(mover);
        step = 0;
        handler.post(mover);
    }

    private final Runnable mover = new Runnable() {
        @Override
        public void run() {
            marker.setPosition(points.get(step));
            double remaining = 0;
            for (int i = step; i + 1 < points.size(); i++) {
                remaining += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
            }
            if (moveListener != null) {
                moveListener.move(remaining);
            }
            if (++step < points.size()) {
                handler.postDelayed(this, totalDuration * 1000L / (points.size() - 1));
            }
        }
    };
}
