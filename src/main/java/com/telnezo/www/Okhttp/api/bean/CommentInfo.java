/*
 * Pairs a grade with a type. grade is an Integer, so unlike a primitive int it can be null.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class CommentInfo implements Serializable{
    public Integer grade;
    public String type;

    public CommentInfo(Integer grade, String type) {
        this.grade = grade;
        this.type = type;
    }

    @Override
    public String toString() {
        return "CommentInfo{" +
                "grade=" + grade +
                ", type='" + type + '\'' +
                '}';
    }
}
