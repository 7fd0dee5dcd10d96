package com.amap.api.trace;

/**
 * Stand-in for the AMap track-correction SDK (not runnable here: correction is done on AMap's
 * servers). One recorded point of a drive; only its position is kept, as only that is read.
 */
public class TraceLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
    }

    public void setBearing(float bearing) {
    }

    public void setTime(long time) {
    }
}
