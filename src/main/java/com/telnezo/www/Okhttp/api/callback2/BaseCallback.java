package com.telnezo.www.Okhttp.api.callback2;

/**
 * 定义基础回调接口，提供通用方法
 */
public interface BaseCallback {
    /**
     * 请求开始时调用
     */
    void onStart();

    /**
     * 请求结束时调用
     */
    void onFinish();

    /**
     * 请求被取消时调用
     */
    void onCancel();

    /**
     * 请求失败时调用，提供错误信息
     */
    void onFailure(String errorMsg);

    /**
     * 请求失败时调用，提供错误信息和错误代码
     */
    void onFailureWithCode(String errorText, String errorCode);

    /**
     * 请求返回警告信息时调用
     */
    void onWarning(String message);
}
