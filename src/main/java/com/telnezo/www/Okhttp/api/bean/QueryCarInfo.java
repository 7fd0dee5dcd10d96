/*
 * Wraps a response made of a message, a code and a list of QueryData records; unlike most beans
 * here its fields are public and mutable, so callers read or replace them directly.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询绑定车辆信息列表
 */
public class QueryCarInfo implements Serializable {

    public String message;
    public String code;
    public List<QueryData> data;

    public QueryCarInfo(String message, String code, List<QueryData> data) {
        this.message = message;
        this.code = code;
        this.data = data;
    }

    @Override
    public String toString() {
        return "QueryCarInfo{" +
                "message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                '}';
    }
}
