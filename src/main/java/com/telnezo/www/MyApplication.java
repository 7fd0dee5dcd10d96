/*
 * Sets up process-wide services when the app starts: first the push SDK, then the application
 * context held by five helper classes, then the performance agent.
 */
package com.telnezo.www;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.networkbench.agent.impl.NBSAppAgent;
import com.telnezo.www.Okhttp.api.util.ApiAppContext;
import com.telnezo.www.Okhttp.api.util.ErrorMessages;
import com.telnezo.www.Okhttp.api.util.PushHelper;
import com.telnezo.www.Okhttp.api.interceptor.AuthInterceptor;
import com.telnezo.www.Utils.PrefsHelper;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //极光推送
        initJPush();
        // Static fields on five helper classes receive this application object here, once each
        // time the process starts.
        ApiAppContext.appContext = this;
        PushHelper.appContext = this;
        PrefsHelper.context = this;
        ErrorMessages.appContext = this;
        AuthInterceptor.appContext = this;

        //后台性能管理
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).startInApplication(getApplicationContext());
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
