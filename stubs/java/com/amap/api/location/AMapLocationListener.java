package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (not runnable here: it needs the device's location hardware
 * and AMap's servers).
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
