/*
 * Keeps a support Fragment so a presenter can pass it as a lifecycle provider until detach drops
 * the reference.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.support.v4.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;

public class FragmentCallbackBase {

    protected Fragment fragment;

    public FragmentCallbackBase(Fragment fragment) {
        this.fragment = fragment;
    }

    protected LifecycleProvider getProvider(){

        // A fragment that is not a LifecycleProvider gives null, as does a detached one.
        if(fragment != null && fragment instanceof LifecycleProvider){
            return (LifecycleProvider) fragment;
        }else{
            return null;
        }
    }

    public void detach(){
        this.fragment = null;
    }

}
