/*
 * Server reply holding a code, a message and a list of Violation entries, all set by the single
 * constructor and read through getters.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryBean implements Serializable {

    private String code;
    private List<Violation> data;
    private String message;

    public HistoryBean(String code, List<Violation> data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the same list that was passed in, so a null or empty list reaches the caller
     * unchanged.
     */
    public List<Violation> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }


    @Override
    public String toString() {
        return "HistoryBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
