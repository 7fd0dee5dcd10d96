/*
 * Connects PreciousPicFragment's RecyclerView field to precious_pic_fm_recyclerView in its root
 * view, failing if that view is missing or has the wrong type. unbind clears the field once.
 */
package com.telnezo.www.fragment.orderInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class PreciousPicFragment_ViewBinding<T extends PreciousPicFragment> implements Unbinder {
  protected T target;

  public PreciousPicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.preciousPicFmRecyclerView = Utils.findRequiredViewAsType(source, R.id.precious_pic_fm_recyclerView, "field 'preciousPicFmRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.preciousPicFmRecyclerView = null;

    this.target = null;
  }
}
