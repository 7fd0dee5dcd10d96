/*
 * Login reply: a code and a message plus a GetToken payload holding the access and refresh tokens,
 * the token type, a lifetime, possible error fields and the user's uid, phone and real name.
 * Everything is read through getters and nothing in these classes sets the fields, so they keep
 * default values unless filled from outside.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

/**
 * 登录的返回数据
 */

public class LoginData implements Serializable{

    private String code;
    private GetToken data;
    private String message;

    public String getCode() {
        return code;
    }

    public GetToken getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoginRetData{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing LoginData object.
     */
    public class GetToken implements Serializable {
        /**
         * Field names keep their underscores; a Gson mapping with default naming reads them from
         * JSON keys with exactly these names, e.g. access_token.
         */
        private String access_token;
        private String error;
        private String error_description;
        /**
         * A primitive int, so a reply without this value reads as 0.
         */
        private int expires_in;
        private String refresh_token;
        private String token_type;
        private String uid;
        private String phone;

        private String realName;

        public String getAccess_token() {
            return access_token;
        }

        public String getError() {
            return error;
        }

        public String getError_description() {
            return error_description;
        }

        public int getExpires_in() {
            return expires_in;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getToken_type() {
            return token_type;
        }

        public String getUid() {
            return uid;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }

        @Override
        public String toString() {
            return "GetToken{" +
                    "access_token='" + access_token + '\'' +
                    ", error='" + error + '\'' +
                    ", error_description='" + error_description + '\'' +
                    ", expires_in=" + expires_in +
                    ", refresh_token='" + refresh_token + '\'' +
                    ", token_type='" + token_type + '\'' +
                    ", uid='" + uid + '\'' +
                    ", phone='" + phone + '\'' +
                    ", realName='" + realName + '\'' +
                    '}';
        }
    }
}
