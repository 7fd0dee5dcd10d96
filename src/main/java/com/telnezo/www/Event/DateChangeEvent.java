/*
 * Holds one time string given at construction; getDate returns that same string unchanged.
 */
package com.telnezo.www.Event;

public class DateChangeEvent {

    private String time;

    public DateChangeEvent(String time){
        this.time = time;
    }

    public String getDate() {
        return time;
    }
}
