/*
 * Binds the footer holder's default_go text view by resource id and clears it on unbind. Unbinding
 * twice throws, because the target is nulled after the first call.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class ViolationAdapter$ViolationFootViewHolder_ViewBinding<T extends ViolationAdapter.ViolationFootViewHolder> implements Unbinder {
  protected T target;

  public ViolationAdapter$ViolationFootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.default_go = Utils.findRequiredViewAsType(source, R.id.default_go, "field 'default_go'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.default_go = null;

    this.target = null;
  }
}
