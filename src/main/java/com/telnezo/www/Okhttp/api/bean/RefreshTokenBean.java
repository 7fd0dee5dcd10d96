/*
 * Holds a code, a message and a TokenInfo with two token strings, all in public fields with no
 * constructor, so values are assigned directly or by reflection.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

/**
 * 刷新令牌信息，返回的数据bean
 */
public class RefreshTokenBean implements Serializable {

    public String code;
    public TokenInfo data;
    public String message;

    @Override
    public String toString() {
        return "RefreshTokenBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * TokenInfo is a non-static inner class, so each instance is tied to an enclosing
     * RefreshTokenBean, is created as outer.new TokenInfo(), and serializing it also writes that
     * enclosing bean.
     */
    public class TokenInfo implements Serializable {
        public String access_token;
        public String refresh_token;

        @Override
        public String toString() {
            return "TokenInfo{" +
                    "access_token='" + access_token + '\'' +
                    ", refresh_token='" + refresh_token + '\'' +
                    '}';
        }
    }
}
