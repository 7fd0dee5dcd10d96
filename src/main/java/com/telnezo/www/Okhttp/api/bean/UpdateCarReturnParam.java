/*
 * Holds a code, a message and one QueryData; with no constructor or setters, its private fields
 * stay null unless written by reflection, and the getters only read them.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

/**
 * 更新绑定车辆信息，返回的参数情况
 */
public class UpdateCarReturnParam implements Serializable {
    private String code;
    private QueryData data;
    private String message;

    public String getCode() {
        return code;
    }

    public QueryData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "UpdateCarReturnParam{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
