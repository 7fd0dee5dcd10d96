/*
 * Holds the application context for the API layer and uses it to ask whether a network connection
 * is up.
 */
package com.telnezo.www.Okhttp.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ApiAppContext {
    /**
     * Has to be set before the first request, as MyApplication does.
     */
    public static Context appContext;

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, so the result is false instead of a failed
        // call.
        return info != null && info.isConnected();
    }
}
