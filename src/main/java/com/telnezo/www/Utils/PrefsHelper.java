/*
 * Lazily builds one shared wrapper around the private "telnezo" preferences file. The constructor
 * reads the static context, so that field must be set before the first getInstance or the call
 * fails. Values go in through putValue as their toString and come back from getValue as String, so
 * callers parse numbers and flags themselves.
 */
package com.telnezo.www.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (tokens, flags, rule values), all kept as strings in one
 * SharedPreferences file. SharedPreferences may be used from any thread, so AuthInterceptor reads
 * it on OkHttp's threads.
 */
public class PrefsHelper {
    /**
     * Has to be set before the first getInstance, as MyApplication does.
     */
    public static Context context;
    private static PrefsHelper instance;
    private final SharedPreferences prefs;

    private PrefsHelper() {
        prefs = context.getSharedPreferences("telnezo", Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so two threads arriving at once still create only one instance.
     */
    public static synchronized PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
        }
        return instance;
    }

    /**
     * Returns the stored string, or def (a String) when the key has none.
     */
    public Object getValue(String key, Object def) {
        return prefs.getString(key, (String) def);
    }

    /**
     * Stores the value as a string; null removes the key.
     */
    public void putValue(String key, Object value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getValue right after this already sees the new value.
        prefs.edit().putString(key, value == null ? null : value.toString()).apply();
    }

    /**
     * Removes every key, tokens included, in one edit.
     */
    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
