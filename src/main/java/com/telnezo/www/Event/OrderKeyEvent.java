/*
 * Carries one order number string, set in the constructor and returned by getOrderNo.
 */
package com.telnezo.www.Event;

public class OrderKeyEvent {

    private String orderNo;

    public OrderKeyEvent(String orderNo){
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
