/*
 * Wraps a list of Order records with a code and a message, set once in the constructor; getData
 * returns that same list, so changes made through it affect this bean.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

public class TakeOrderStatusBean implements Serializable {

    private String code;
    private List<Order> data;
    private String message;

    public TakeOrderStatusBean(String code, List<Order> data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public List<Order> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * data prints through List.toString, which calls Order.toString for each element, so a long
     * order list yields one very long line.
     */
    @Override
    public String toString() {
        return "TakeOrderStatusBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
