package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.NewVersionBean;

/**
 * 检查更新回调
 */
public interface NewVersionCallback extends BaseCallback {
    /**
     * Gets the nested NewVersion, not the NewVersionBean wrapper; has no onSessionExpired.
     */
    void onSuccess(NewVersionBean.NewVersion newVersion);
}
