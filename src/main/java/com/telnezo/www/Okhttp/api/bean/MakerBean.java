/*
 * Position sample with latitude, longitude, speed, bearing and a time value, set once in the
 * constructor and read through getters; there are no setters.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class MakerBean implements Serializable {

    /**
     * Coordinates are doubles, speed and bearing are floats, and time is a long. No range check is
     * made, so values are stored exactly as passed.
     */
    public MakerBean(double latitude, double longitude, float speed, float bearing, long time) {
        Latitude = latitude;
        Longitude = longitude;
        Speed = speed;
        Bearing = bearing;
        this.time = time;
    }

    public double getLatitude() {
        return Latitude;
    }

    private double Latitude;
    private double Longitude;

    public double getLongitude() {
        return Longitude;
    }

    public float getSpeed() {
        return Speed;
    }

    public float getBearing() {
        return Bearing;
    }

    public long getTime() {
        return time;
    }

    private float Speed;
    private float Bearing;
    private long time;

    @Override
    public String toString() {
        return "MakerBean{" +
                "Latitude=" + Latitude +
                ", Longitude=" + Longitude +
                ", Speed=" + Speed +
                ", Bearing=" + Bearing +
                ", time=" + time +
                '}';
    }
}
