/*
 * Binds CarPicFragment's one RecyclerView field to the car_fm_recyclerView view in the given root
 * and nulls it on unbind; a second unbind throws IllegalStateException because the first clears
 * target.
 */
package com.telnezo.www.fragment.orderInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class CarPicFragment_ViewBinding<T extends CarPicFragment> implements Unbinder{
    protected T target;
    public CarPicFragment_ViewBinding(T target, View source){
        this.target = target;
        target.carFmRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_fm_recyclerView, "field 'carFmRecyclerView'", RecyclerView.class);
    }
    @Override
    public void unbind(){
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.carFmRecyclerView = null;
        this.target = null;
    }
}
