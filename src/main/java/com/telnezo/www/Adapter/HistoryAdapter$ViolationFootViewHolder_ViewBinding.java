/*
 * Binds the footer's action text and hint text to the holder's fields by id, and nulls them again
 * on unbind.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class HistoryAdapter$ViolationFootViewHolder_ViewBinding<T extends HistoryAdapter.ViolationFootViewHolder> implements Unbinder {
  protected T target;

  public HistoryAdapter$ViolationFootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the footer view passed in, or the lookup throws.
    target.default_go = Utils.findRequiredViewAsType(source, R.id.default_go, "field 'default_go'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.default_hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.default_go = null;
    target.hint = null;

    this.target = null;
  }
}
