/*
 * Server reply carrying a code, a message and a list of Order entries. The no-argument constructor
 * leaves all three null, the other constructor sets them, and there are only getters after that.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

public class CheckOrderBean implements Serializable {
    private String code;
    private List<Order> data;
    private String message;

    public CheckOrderBean(){

    }

    public CheckOrderBean(String code, List<Order> data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, which may be null, so check it before iterating.
     */
    public List<Order> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "CheckOrderBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
