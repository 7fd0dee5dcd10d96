/*
 * Wraps a single Order together with a code and a message; all three are set once in the
 * constructor and only read afterwards.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

/**
 * 查询订单信息
 */
public class QueryOrderInfo implements Serializable {

    private String code;
    private String message;
    private Order data;

    public QueryOrderInfo(String code, String message, Order data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Order getData() {
        return data;
    }

    /**
     * data prints through Order.toString, so the whole order, including its cost and coupon lists,
     * appears inline.
     */
    @Override
    public String toString() {
        return "QueryOrderInfo{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
