/*
 * Carries one refresh flag fixed at construction. It implements Serializable, so instances can go
 * through Java serialization.
 */
package com.telnezo.www.Event;

import java.io.Serializable;

public class MainToRefreshEvent implements Serializable{

    private boolean isRefresh;

    public MainToRefreshEvent(boolean isRefresh){
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
