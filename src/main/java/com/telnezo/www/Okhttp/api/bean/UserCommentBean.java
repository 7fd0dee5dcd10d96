/*
 * Collects comment text, an anonymity flag, an order number and a list of CommentInfo entries
 * through its one constructor; there are no getters, so the values can be read only through
 * toString or by reflection.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

public class UserCommentBean implements Serializable {

    private String content, isAnonymity, orderNo;
    private List<CommentInfo> detail;

    public UserCommentBean(String content, String isAnonymity, String orderNo, List<CommentInfo> detail) {
        this.content = content;
        this.isAnonymity = isAnonymity;
        this.orderNo = orderNo;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "UserCommentBean{" +
                "content='" + content + '\'' +
                ", isAnonymity='" + isAnonymity + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", detail=" + detail +
                '}';
    }
}
