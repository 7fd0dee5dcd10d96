/*
 * Binds OrderInfoHintDialog's three TextView fields by looking up their ids in the source view and
 * clears them again in unbind. findRequiredViewAsType fails with an exception naming the field if
 * a view is absent or of the wrong type.
 */
package com.telnezo.www.View;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class OrderInfoHintDialog_ViewBinding<T extends OrderInfoHintDialog> implements Unbinder {
  protected T target;

  public OrderInfoHintDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.orderHint = Utils.findRequiredViewAsType(source, R.id.order_hint, "field 'orderHint'", TextView.class);
    target.orderHintCancle = Utils.findRequiredViewAsType(source, R.id.order_hint_cancle, "field 'orderHintCancle'", TextView.class);
    target.orderHintEnsure = Utils.findRequiredViewAsType(source, R.id.order_hint_ensure, "field 'orderHintEnsure'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderHint = null;
    target.orderHintCancle = null;
    target.orderHintEnsure = null;

    // Dropping target lets the dialog be collected and marks these bindings as cleared.
    this.target = null;
  }
}
