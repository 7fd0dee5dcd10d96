/*
 * Holds one success flag, set only in the constructor and read back through isSuccess.
 */
package com.telnezo.www.Event;

public class BaseSuccessEvent {

    private boolean success;

    public BaseSuccessEvent(boolean success){
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
