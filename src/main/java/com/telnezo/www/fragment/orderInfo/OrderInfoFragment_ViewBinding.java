/*
 * Connects OrderInfoFragment's three text fields to views in its root view and routes taps on the
 * order_copy view to CopyContent. Each lookup fails if the view is missing or has the wrong type.
 * unbind clears the fields and removes the click listener, and it works only once.
 */
package com.telnezo.www.fragment.orderInfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class OrderInfoFragment_ViewBinding<T extends OrderInfoFragment> implements Unbinder {
  protected T target;

  /**
   * The copy view is kept so that unbind can remove its listener.
   */
  private View viewOrderCopy;

  public OrderInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_copy, "field 'orderCopy' and method 'CopyContent'");
    target.orderCopy = Utils.castView(view, R.id.order_copy, "field 'orderCopy'", TextView.class);
    viewOrderCopy = view;
    // Quick repeat taps are ignored by DebouncingOnClickListener, so the copy and its toast run
    // once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CopyContent();
      }
    });
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNumber = null;
    target.orderCopy = null;
    target.orderTime = null;

    viewOrderCopy.setOnClickListener(null);
    viewOrderCopy = null;

    this.target = null;
  }
}
