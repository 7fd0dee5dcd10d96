/*
 * Reads the JPush registration ID through a static Context that callers assign beforehand.
 */
package com.telnezo.www.Okhttp.api.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class PushHelper {
    public static Context appContext;

    public PushHelper() {
    }

    /**
     * 获取极光推送的注册id，未设置上下文时返回null
     */
    public static String getRegistrationId() {
        String registrationId = null;
        // Without a Context it returns null instead of calling JPush.
        if (appContext != null) {
            registrationId = JPushInterface.getRegistrationID(appContext);
        }
        return registrationId;
    }
}
