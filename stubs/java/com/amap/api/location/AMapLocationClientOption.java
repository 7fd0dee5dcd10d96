package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (not runnable here: it needs the device's location hardware
 * and AMap's servers). The stand-in client always reports the address, so no option is kept.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /**
         * Only this mode exists here; the real enum also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
