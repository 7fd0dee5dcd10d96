/*
 * Minimal reply with a public code and message, read directly without getters and printed by
 * toString.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class BaseData implements Serializable{
    public String code;
    public String message;

    @Override
    public String toString() {
        return "SmsData{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
