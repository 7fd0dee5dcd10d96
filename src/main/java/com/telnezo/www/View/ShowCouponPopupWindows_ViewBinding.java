/*
 * Binds ShowCouponPopupWindows' four view fields (coupon list, close button, empty hint and
 * layout) from the inflated content view, and clears them in unbind. A missing view or one of the
 * wrong type makes findRequiredViewAsType throw, naming the field.
 */
package com.telnezo.www.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class ShowCouponPopupWindows_ViewBinding<T extends ShowCouponPopupWindows> implements Unbinder {
  protected T target;

  public ShowCouponPopupWindows_ViewBinding(T target, View source) {
    this.target = target;

    target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recyclerView, "field 'couponRecyclerView'", RecyclerView.class);
    target.statusClose = Utils.findRequiredViewAsType(source, R.id.status_close, "field 'statusClose'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.no_coupon_hint, "field 'hint'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first. The popup's dismiss
    // listener calls unbind on each dismissal.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponRecyclerView = null;
    target.statusClose = null;
    target.hint = null;
    target.layout = null;

    // Once cleared, the popup's bound fields stay null until a new binding is made.
    this.target = null;
  }
}
