/*
 * Binds the five views of the violation history screen into a ViolationHistoryActivity and later
 * clears them. The constructor fills every field from the source view hierarchy. unbind sets the
 * same fields back to null and drops the target, so it can run only once per binding.
 */
package com.telnezo.www.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class ViolationHistoryActivity_ViewBinding<T extends ViolationHistoryActivity> implements Unbinder {
  protected T target;

  public ViolationHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. ButterKnife throws if the
    // id is missing from the layout, and the quoted field name appears in its message.
    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    target.historyRefresh = Utils.findRequiredViewAsType(source, R.id.history_refresh, "field 'historyRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.historyRecyclerView = null;
    target.historyRefresh = null;

    this.target = null;
  }
}
