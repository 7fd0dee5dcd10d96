package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's client (the real one needs the device's location hardware
 * and AMap's servers). Each startLocation reports one fix to the listener on the main thread,
 * taken from the system property "telnezo.location" = "latitude,longitude,city,address"
 * (default: People's Square, Shanghai), address included. The options change nothing.
 */
public class AMapLocationClient {
    private static final String LOCATION_SETTING = "telnezo.location";
    private static final String DEFAULT_LOCATION = "31.230416,121.473701,上海市,上海市黄浦区人民大道";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String[] parts = System.getProperty(LOCATION_SETTING, DEFAULT_LOCATION).split(",", 4);
            AMapLocation location = new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts.length > 2 ? parts[2].trim() : "", parts.length > 3 ? parts[3].trim() : "", 0);
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Gives one fix per call, not a stream: the real client keeps reporting at the option's
     * interval until stopLocation unless it is set to locate once.
     */
    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    /** Stops and lets go of the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
