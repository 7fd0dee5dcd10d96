package com.telnezo.www.Okhttp.api.callback2;

/**
 * 定义基础回调接口，提供通用方法
 */
public interface BaseCallback {
    /**
     * 没有网络时调用，请求不会发出
     */
    void onNoNetwork();

    /**
     * 请求发出之前调用，显示加载
     */
    void onLoadingStart();

    /**
     * 每次应答或出错之后调用，隐藏加载
     */
    void onLoadingEnd();

    /**
     * 请求失败时调用，提供错误信息
     */
    void onFailure(String errorKey);

    /**
     * 请求失败时调用，提供错误信息和错误代码
     */
    void onFailureWithCode(String code, String message);

    /**
     * 请求出错（网络或服务器异常）时调用，提供异常信息
     */
    void onRequestError(String message);
}
