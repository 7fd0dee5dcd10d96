/*
 * Unlike the real AMapLocation, this class does not extend android.location.Location, so only the
 * getters here exist.
 */
package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (not runnable here: it needs the device's location hardware
 * and AMap's servers). One fix with its address; error code 0 means success.
 */
public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String address;
    private final int errorCode;

    AMapLocation(double latitude, double longitude, String city, String address, int errorCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.address = address;
        this.errorCode = errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
