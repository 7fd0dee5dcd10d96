package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.BaseData;

/**
 * 下单操作结果回调
 */
public interface PactResultCallback extends BaseCallback {
    /**
     * Order placement result; onSessionExpired is separate from the inherited onFailure variants.
     */
    void onSuccess(BaseData data);
    void onSessionExpired(String message);
}
