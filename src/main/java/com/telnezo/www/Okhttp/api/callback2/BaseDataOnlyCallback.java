package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.BaseData;

public interface BaseDataOnlyCallback extends BaseCallback {
    /**
     * Has no onSessionExpired; failures go only through the inherited BaseCallback methods.
     */
    void onSuccess(BaseData baseData);
}
