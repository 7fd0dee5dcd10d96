/*
 * Receives a TakeOrderStatusBean on success and an unauthorized detail string, on top of the
 * shared loading and failure events.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.TakeOrderStatusBean;

public interface TakeOrderStatusCallback extends BaseCallback {

    /**
     * 获取取车订单状态成功
     */
    void onSuccess(TakeOrderStatusBean data);

    /**
     * 未授权
     */
    void onUnauthorized(String detail);
}
