/*
 * A stateless singleton that answers two questions for the passed context: is the GPS provider on,
 * and may the app post notifications. Each call asks the system again, so nothing is cached
 * between checks.
 */
package com.telnezo.www.Utils;

import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Reads two system settings the home screen asks the user to turn on: GPS and notifications.
 */
public class SettingsChecker {

    private static SettingsChecker instance;

    private SettingsChecker() {
    }

    public static synchronized SettingsChecker getInstance() {
        if (instance == null) {
            instance = new SettingsChecker();
        }
        return instance;
    }

    /**
     * GPS定位是否打开
     */
    public boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network-based location being on does not make this true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 通知权限是否打开
     */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
