/*
 * Read-only record of a person: comment grade and total, id, identity card, phone, real name and
 * sex, exposed only through getters and toString.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class DriveInfo implements Serializable {
    /**
     * The three int fields are primitives, so when nothing sets them they read as 0 rather than
     * null, and a grade of 0 cannot be told apart from a missing one.
     */
    private int commentGrade;
    private int commentTotal;
    private int id;
    private String idCard;
    private String phone;
    private String realName;
    private String sex;

    public int getCommentGrade() {
        return commentGrade;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public int getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    @Override
    public String toString() {
        return "DriveInfo{" +
                "commentGrade=" + commentGrade +
                ", commentTotal=" + commentTotal +
                ", id=" + id +
                ", idCard='" + idCard + '\'' +
                ", phone='" + phone + '\'' +
                ", realName='" + realName + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
