/*
 * Attaches the three menu-entry layouts of a MenuViewHolder to the views with the matching ids and
 * detaches them in unbind; the adapter later sets its click handler on these same fields.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class RecyclerBannerAdapter$MenuViewHolder_ViewBinding<T extends RecyclerBannerAdapter.MenuViewHolder> implements Unbinder {
  protected T target;

  public RecyclerBannerAdapter$MenuViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_car = Utils.findRequiredViewAsType(source, R.id.layout_car, "field 'layout_car'", LinearLayout.class);
    target.layout_Illega = Utils.findRequiredViewAsType(source, R.id.layout_Illega, "field 'layout_Illega'", LinearLayout.class);
    target.layout_Insurance = Utils.findRequiredViewAsType(source, R.id.layout_Insurance, "field 'layout_Insurance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once per binding: the target is nulled at the end, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_car = null;
    target.layout_Illega = null;
    target.layout_Insurance = null;

    this.target = null;
  }
}
