/*
 * Immutable pair of a coupon count and a tab type, set once in the constructor and read through
 * the getters.
 */
package com.telnezo.www.Event;

/**
 * The number of coupons a tab holds. type: 1 unused, 2 used, 3 expired.
 */
public class ChangeCouponTitleEvent {

    private int size;
    private int type;

    public ChangeCouponTitleEvent(int size, int type) {
        this.size = size;
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }
}
