/*
 * Fills and clears UsedFragment's two bound widget fields: the constructor looks up each id in the
 * given root view and casts it, and unbind nulls them and then its own target, so a second unbind
 * throws.
 */
package com.telnezo.www.fragment.coupon;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class UsedFragment_ViewBinding<T extends UsedFragment> implements Unbinder{
    protected T target;
    public UsedFragment_ViewBinding(T target, View source){
        this.target = target;
        // The lookup throws IllegalStateException, naming the quoted field, if the id is absent or
        // the view is of another type.
        target.usedRecyclerView = Utils.findRequiredViewAsType(source, R.id.used_recyclerView, "field 'usedRecyclerView'", RecyclerView.class);
        target.usedSwipe = Utils.findRequiredViewAsType(source, R.id.used_swipe, "field 'usedSwipe'", SwipeRefreshLayout.class);
    }
    @Override
    public void unbind(){
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.usedRecyclerView = null;
        target.usedSwipe = null;
        this.target = null;
    }
}
