/*
 * Binds the title bar, the three coupon tab labels and the pager onto QueryCouponActivity, and
 * clears them on unbind.
 */
package com.telnezo.www.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class QueryCouponActivity_ViewBinding<T extends QueryCouponActivity> implements Unbinder {
  protected T target;

  /**
   * Every view is required: a missing id or wrong view type in the layout fails here during
   * binding, not later with a null field.
   */
  public QueryCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.unusedText = Utils.findRequiredViewAsType(source, R.id.unused_text, "field 'unusedText'", TextView.class);
    target.usedText = Utils.findRequiredViewAsType(source, R.id.used_text, "field 'usedText'", TextView.class);
    target.expiredText = Utils.findRequiredViewAsType(source, R.id.expired_text, "field 'expiredText'", TextView.class);
    target.queryCouponPager = Utils.findRequiredViewAsType(source, R.id.query_coupon_pager, "field 'queryCouponPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. Once the target is nulled, any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.unusedText = null;
    target.usedText = null;
    target.expiredText = null;
    // Releasing the pager drops this binding's reference to it, and with it the adapter and
    // fragment list it holds.
    target.queryCouponPager = null;

    // Cleared last, so the null check above trips on any repeat call.
    this.target = null;
  }
}
