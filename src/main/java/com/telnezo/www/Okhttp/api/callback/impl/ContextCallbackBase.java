/*
 * Holds the Android context for a presenter and hands it out as a lifecycle provider until detach
 * clears it.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

public class ContextCallbackBase {

    protected Context context;

    public ContextCallbackBase(Context context) {
        this.context = context;
    }

    protected LifecycleProvider getProvider(){

        // Any context that is not a LifecycleProvider, or a missing one, yields null.
        if(context != null && context instanceof LifecycleProvider){
            return (LifecycleProvider) context;
        }else{
            return null;
        }
    }

    public void detach(){
        this.context = null;
    }

}
