/*
 * Attaches a CouponItemViewHolder's name and time texts and its two images to the views with the
 * matching ids, and detaches them in unbind. Each lookup throws, naming the field, when the id is
 * absent from the source view or holds another view type.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class QueryCouponAdapter$CouponItemViewHolder_ViewBinding<T extends QueryCouponAdapter.CouponItemViewHolder> implements Unbinder {
  protected T target;

  public QueryCouponAdapter$CouponItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.coupon_item_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.coupon_item_time, "field 'time'", TextView.class);
    target.usedImg = Utils.findRequiredViewAsType(source, R.id.coupon_item_usedImg, "field 'usedImg'", ImageView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.coupon_item_img, "field 'statusImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.time = null;
    target.usedImg = null;
    target.statusImg = null;

    // Clearing the target marks this binding as spent; a later unbind throws.
    this.target = null;
  }
}
