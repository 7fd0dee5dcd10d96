/*
 * Holds one display name for a wheel item. It does not override equals, so WheelAdapter.indexOf
 * finds a bean only by identity.
 */
package com.telnezo.www.wheel.bean;

/**
 * 滚轮选项: 显示的名称 (传入的编号不使用)
 */
public class TypeBean {
    private String name;

    public TypeBean(int id, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The wheel shows an item's toString.
     */
    @Override
    public String toString() {
        return name;
    }
}
