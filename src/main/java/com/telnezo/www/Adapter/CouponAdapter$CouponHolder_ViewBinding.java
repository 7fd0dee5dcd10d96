/*
 * Binds the coupon row's name, amount, selector icon and clickable layout to the holder's fields
 * by id, and nulls them on unbind.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class CouponAdapter$CouponHolder_ViewBinding<T extends CouponAdapter.CouponHolder> implements Unbinder {
  protected T target;

  public CouponAdapter$CouponHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.coupon_item_name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.coupon_item_money, "field 'money'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.coupon_item_select, "field 'imageView'", ImageView.class);
    // layout is the RelativeLayout whose click listener CouponAdapter sets and clears for each
    // row.
    target.layout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.money = null;
    target.imageView = null;
    target.layout = null;

    // Dropping target ends the binding's hold on the holder.
    this.target = null;
  }
}
