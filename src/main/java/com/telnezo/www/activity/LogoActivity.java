/*
 * Shows a full-screen splash, then routes the user by the stored session. onCreate reads the token
 * and refresh token once, and each onResume schedules message 0 on the handler two seconds later.
 * With no token the handler opens the login page. Otherwise it refreshes the session, then fetches
 * version info, then rules, each step started from the previous step's callback, and only the rule
 * step's success opens MainActivity. Session expiry, request errors and coded failures in the
 * refresh and rule steps send the user to the login page, while a missing network in those steps
 * closes the splash instead.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.trello.rxlifecycle2.components.RxActivity;
import com.telnezo.www.Okhttp.api.bean.AppRuleBean;
import com.telnezo.www.Okhttp.api.bean.NewVersionBean;
import com.telnezo.www.Okhttp.api.bean.RefreshTokenBean;
import com.telnezo.www.Okhttp.api.callback.impl.RefreshTokenPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.RuleListPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.VersionPresenter;
import com.telnezo.www.Okhttp.api.callback2.NewVersionCallback;
import com.telnezo.www.Okhttp.api.callback2.RefreshTokenCallback;
import com.telnezo.www.Okhttp.api.callback2.RuleListCallback;
import com.telnezo.www.R;
import com.telnezo.www.Utils.PrefsHelper;
import com.telnezo.www.Utils.ToastUtils;

import java.util.List;

public class LogoActivity extends RxActivity {

    /**
     * Read once in onCreate and tested by the handler. A refresh updates preferences but not this
     * field.
     */
    private String token;
    private String refreshToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_logo);
        token = (String) PrefsHelper.getInstance().getValue("token", "");
        refreshToken = (String) PrefsHelper.getInstance().getValue("refreshToken", "");
    }

    /**
     * Exchanges the stored refresh token for a new pair. The stored access token is blanked when
     * the request starts and filled again only on success. Session expiry, request errors and
     * coded failures go to the login page, onFailure does nothing, and a missing network shows a
     * toast and closes the splash without opening another page.
     */
    private void refreshSession() {
        RefreshTokenPresenter presenter = new RefreshTokenPresenter(this, new RefreshTokenCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showToast(LogoActivity.this, getString(R.string.no_network));
                finish();
            }

            @Override
            public void onFailure(String code) {

            }

            @Override
            public void onLoadingStart() {
                PrefsHelper.getInstance().putValue("token", "");
            }

            @Override
            public void onSuccess(RefreshTokenBean.TokenInfo infoBean) {
                PrefsHelper.getInstance().putValue("token", infoBean.access_token);
                PrefsHelper.getInstance().putValue("refreshToken", infoBean.refresh_token);
                // Only a successful refresh continues to the version check.
                checkVersion();
            }

            @Override
            public void onSessionExpired(String errorCode) {
                startActivity(new Intent(LogoActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onRequestError(String message) {
                startActivity(new Intent(LogoActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                startActivity(new Intent(LogoActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onLoadingEnd() {

            }
        });
        presenter.loadRefreshToken(refreshToken);
    }

    /**
     * Same version handling as on the login page: three reply fields are copied to preferences, no
     * loader is shown, and a missing network only shows a toast without finishing.
     */
    private void checkVersion() {
        new VersionPresenter(LogoActivity.this, new NewVersionCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(LogoActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String code) {
            }

            @Override
            public void onLoadingStart() {
            }

            @Override
            public void onSuccess(NewVersionBean.NewVersion bean) {
                Log.d("Morgan", "------onSuccess---------------" + bean.toString());
                PrefsHelper.getInstance().putValue("isMust", bean.getIsMust());
                PrefsHelper.getInstance().putValue("loadUrl", bean.getUrl());
                PrefsHelper.getInstance().putValue("version", bean.getVersionNo());
            }

            @Override
            public void onRequestError(String message) {
                ToastUtils.showIconToast(LogoActivity.this, false, message);
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                ToastUtils.showIconToast(LogoActivity.this, false, message);
            }

            @Override
            public void onLoadingEnd() {
                // The rule fetch is chained from onLoadingEnd, as on the login page.
                fetchRules();
            }
        }).request();
    }

    /**
     * Differs from the login page's rule fetch in its error handling: a missing network closes the
     * splash, and expiry or errors open the login page instead of only showing a toast.
     */
    private void fetchRules() {
        new RuleListPresenter(LogoActivity.this, new RuleListCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(LogoActivity.this, false, getString(R.string.no_network));
                finish();
            }

            @Override
            public void onFailure(String errorCode) {
            }

            @Override
            public void onLoadingStart() {
            }

            @Override
            public void onSuccess(List<AppRuleBean.RuleInfo> list) {
                // As on the login page, the last PACT_TIME_001 rule sets MinTime and MaxTime, and
                // MainActivity opens even if there is none.
                for (AppRuleBean.RuleInfo rule : list) {
                    if (rule.getRuleCode().equals("PACT_TIME_001")) {
                        if (!PrefsHelper.getInstance().getValue("MinTime", "").equals(rule.getParam01())) {
                            PrefsHelper.getInstance().putValue("MinTime", rule.getParam01());
                        }
                        if (!PrefsHelper.getInstance().getValue("MaxTime", "").equals(rule.getParam02())) {
                            PrefsHelper.getInstance().putValue("MaxTime", rule.getParam02());
                        }
                    }
                }
                startActivity(new Intent(LogoActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onSessionExpired(String errorCode) {
                startActivity(new Intent(LogoActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onRequestError(String message) {
                startActivity(new Intent(LogoActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                startActivity(new Intent(LogoActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onLoadingEnd() {
            }
        }).request();
    }

    /**
     * Created with no Looper argument, so it is tied to the thread that builds this activity, the
     * main thread, and handleMessage runs there. Only what == 0 is acted on.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // An empty token, which is also the default when none is stored, skips the
                    // network and opens the login page directly.
                    if ("".equals(token)) {
                        startActivity(new Intent(LogoActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        refreshSession();
                    }
                    break;
            }
        }
    };

    /**
     * 启动页停留2秒后检查登录状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every onResume, so coming back to this page schedules another check after 2000
        // ms; a check still pending from before is dropped, so only one runs.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending check so the handler cannot open an activity or start requests after
        // this one is destroyed.
        handler.removeMessages(0);
        super.onDestroy();
    }
}
