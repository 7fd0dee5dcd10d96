package com.telnezo.www.wheel.bean;

/**
 * 滚轮选项: 编号和显示的名称
 */
public class TypeBean {
    private int id;
    private String name;

    public TypeBean(int id, String name) {
        this.id = id;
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
