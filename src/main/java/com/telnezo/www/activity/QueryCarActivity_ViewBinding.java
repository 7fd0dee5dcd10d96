/*
 * Binds the title bar, car list and refresh layout onto QueryCarActivity. unbind releases them and
 * may run only once.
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

public class QueryCarActivity_ViewBinding<T extends QueryCarActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once if its id is missing from the layout or has another view type. A
   * broken layout therefore surfaces here, not later as a null field.
   */
  public QueryCarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.querycarRecyclerview = Utils.findRequiredViewAsType(source, R.id.querycar_recyclerview, "field 'querycarRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.querycar_refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.querycarRecyclerview = null;
    target.refreshLayout = null;

    // Dropping the target reference lets the activity be collected and marks this binding as
    // spent.
    this.target = null;
  }
}
