/*
 * Attaches a BannerViewHolder's pager and dot-row layout to the views with the matching ids in a
 * source view, and detaches them again in unbind.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;
import com.telnezo.www.View.MyViewPager;

public class RecyclerBannerAdapter$BannerViewHolder_ViewBinding<T extends RecyclerBannerAdapter.BannerViewHolder> implements Unbinder {
  protected T target;

  /**
   * Both lookups must succeed; a missing id or a wrong view type throws before the holder can be
   * used.
   */
  public RecyclerBannerAdapter$BannerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'viewPager'", MyViewPager.class);
    target.dots_layout = Utils.findRequiredViewAsType(source, R.id.dots_layout, "field 'dots_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.dots_layout = null;

    this.target = null;
  }
}
