/*
 * Binds CostFragment's four view fields, two of them AmountLayoutView, by looking each id up in
 * the root view and casting it, and clears them on unbind; the lookups are required, so a layout
 * without any of these ids fails at bind time.
 */
package com.telnezo.www.fragment.orderInfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;
import com.telnezo.www.View.AmountLayoutView;

public class CostFragment_ViewBinding<T extends CostFragment> implements Unbinder{
    protected T target;
    public CostFragment_ViewBinding(T target, View source){
        this.target = target;
        target.layout = Utils.findRequiredViewAsType(source, R.id.cost_layout, "field 'layout'", LinearLayout.class);
        target.amountLayoutView = Utils.findRequiredViewAsType(source, R.id.order_info_amountView, "field 'amountLayoutView'", AmountLayoutView.class);
        target.amountCouponView = Utils.findRequiredViewAsType(source, R.id.order_info_couponView, "field 'amountCouponView'", AmountLayoutView.class);
        target.costTotal = Utils.findRequiredViewAsType(source, R.id.cost_total, "field 'costTotal'", TextView.class);
    }
    @Override
    public void unbind(){
        T target = this.target;
        // The first unbind nulls target, so any repeat throws here rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.layout = null;
        target.amountLayoutView = null;
        target.amountCouponView = null;
        target.costTotal = null;
        this.target = null;
    }
}
