/*
 * Binding helper for the dialog: it finds the message and the two button views by id and sets them
 * on the target, and unbind nulls them again and throws if run twice.
 */
package com.telnezo.www.View;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class HintDialog_ViewBinding<T extends HintDialog> implements Unbinder {
  protected T target;

  public HintDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.orderHint = Utils.findRequiredViewAsType(source, R.id.order_hint, "field 'orderHint'", TextView.class);
    target.orderHintCancle = Utils.findRequiredViewAsType(source, R.id.order_hint_cancle, "field 'orderHintCancle'", TextView.class);
    target.orderHintEnsure = Utils.findRequiredViewAsType(source, R.id.order_hint_ensure, "field 'orderHintEnsure'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderHint = null;
    target.orderHintCancle = null;
    target.orderHintEnsure = null;

    this.target = null;
  }
}
