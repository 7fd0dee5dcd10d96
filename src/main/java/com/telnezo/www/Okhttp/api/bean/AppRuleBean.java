/*
 * Holds a server reply made of a code, a message and a list of rules, where each rule carries five
 * parameters plus a rule code and a rule name. Values are set only through the constructors and
 * there are no setters, so callers can only read them.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

public class AppRuleBean implements Serializable{
    private String code;
    /**
     * May be null when no data was given. getData returns this same list, so changes a caller
     * makes to it are seen by every other holder.
     */
    private List<RuleInfo> data;
    private String message;

    public AppRuleBean(String code, List<RuleInfo> data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public List<RuleInfo> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }


    @Override
    public String toString() {
        return "AppRuleBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so creating a RuleInfo through its constructor needs an enclosing
     * AppRuleBean instance, as in bean.new RuleInfo(...).
     */
    public class RuleInfo implements Serializable {
        private String param01;

        public RuleInfo(String param01, String param02, String param03, String param04, String param05, String ruleCode, String ruleName) {
            this.param01 = param01;
            this.param02 = param02;
            this.param03 = param03;
            this.param04 = param04;
            this.param05 = param05;
            this.ruleCode = ruleCode;
            this.ruleName = ruleName;
        }

        public String getParam01() {
            return param01;
        }

        public String getParam02() {
            return param02;
        }

        public String getParam03() {
            return param03;
        }

        public String getParam04() {
            return param04;
        }

        public String getParam05() {
            return param05;
        }

        public String getRuleCode() {
            return ruleCode;
        }

        public String getRuleName() {
            return ruleName;
        }

        /**
         * These fields are declared after the getters. Field order makes no difference to access;
         * it only affects how the class reads.
         */
        private String param02;
        private String param03;
        private String param04;
        private String param05;
        private String ruleCode;
        private String ruleName;


        @Override
        public String toString() {
            return "RuleInfo{" +
                    ", param01='" + param01 + '\'' +
                    ", param02='" + param02 + '\'' +
                    ", param03='" + param03 + '\'' +
                    ", param04='" + param04 + '\'' +
                    ", param05='" + param05 + '\'' +
                    ", ruleCode='" + ruleCode + '\'' +
                    ", ruleName='" + ruleName + '\'' +
                    '}';
        }
    }

}
