/*
 * Packs a code, a message and one ViolationInfo payload, set once by the constructor and read
 * through getters.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

/**
 * 查询车辆违章信息返回的参数
 */
public class QueryViolationBean implements Serializable {

    private String code;
    private ViolationInfo data;
    private String message;

    /**
     * Parameter order is code, data, message, which differs from QueryOrderInfo's code, message,
     * data, so similar-looking calls must not be copied across by position.
     */
    public QueryViolationBean(String code, ViolationInfo data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public ViolationInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "QueryViolationBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
