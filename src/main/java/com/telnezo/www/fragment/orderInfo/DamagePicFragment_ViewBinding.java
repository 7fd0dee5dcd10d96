/*
 * Binds DamagePicFragment's single RecyclerView field to the damage_pic_fm_recyclerView view,
 * throwing if the root lacks it or it is another type, and clears the field and the target on
 * unbind, after which a second unbind throws.
 */
package com.telnezo.www.fragment.orderInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class DamagePicFragment_ViewBinding<T extends DamagePicFragment> implements Unbinder{
    protected T target;
    public DamagePicFragment_ViewBinding(T target, View source){
        this.target = target;
        target.damagePicFmRecyclerView = Utils.findRequiredViewAsType(source, R.id.damage_pic_fm_recyclerView, "field 'damagePicFmRecyclerView'", RecyclerView.class);
    }
    @Override
    public void unbind(){
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.damagePicFmRecyclerView = null;
        this.target = null;
    }
}
