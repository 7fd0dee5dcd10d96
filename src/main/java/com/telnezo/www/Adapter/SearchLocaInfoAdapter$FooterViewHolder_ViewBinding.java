/*
 * Fills the footer holder's text, progress bar and layout fields from a view by resource id when
 * it is constructed, and sets them back to null on unbind. Butter Knife's required lookups make a
 * layout that lacks any of these ids fail at construction. A second unbind throws, because the
 * first one clears the target reference.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class SearchLocaInfoAdapter$FooterViewHolder_ViewBinding<T extends SearchLocaInfoAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public SearchLocaInfoAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.footer_load_more, "field 'tvLoadMore'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.footer_loading, "field 'pbLoading'", ProgressBar.class);
    target.foot_layout = Utils.findRequiredViewAsType(source, R.id.foot_layout, "field 'foot_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLoadMore = null;
    target.pbLoading = null;
    target.foot_layout = null;

    // Clearing the target last is what makes a repeat unbind hit the exception above.
    this.target = null;
  }
}
