/*
 * Attaches the six views of an order row to an ItemViewHolder: its layout, its image and four text
 * fields. It detaches them in unbind. Binding happens once, in the holder's constructor, and the
 * fields are then reused by every later bind of that holder.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class RecyclerBannerAdapter$ItemViewHolder_ViewBinding<T extends RecyclerBannerAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public RecyclerBannerAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first missing or mistyped view, which throws with
    // that field named.
    target.layout = Utils.findRequiredViewAsType(source, R.id.orderinfo_layout, "field 'layout'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.orderinfo_img, "field 'img'", ImageView.class);
    target.plateNo = Utils.findRequiredViewAsType(source, R.id.orderinfo_platNo, "field 'plateNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.orderinfo_time, "field 'time'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.order_adress, "field 'adress'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.query_order_status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All six fields are cleared before the target, so none of them keeps a view alive once
    // unbound.
    target.layout = null;
    target.img = null;
    target.plateNo = null;
    target.time = null;
    target.adress = null;
    target.status = null;

    this.target = null;
  }
}
