/*
 * Server reply wrapping one QueryData payload with a code and a message; all three are set only by
 * the constructor and read through getters.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class CarInfoBean implements Serializable {
    private String code;
    /**
     * Held by reference and may be null; toString prints it through its own toString.
     */
    private QueryData data;
    private String message;

    public CarInfoBean(String code, QueryData data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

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
        return "CarInfoBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
