/*
 * Binds the unused coupon list and its SwipeRefreshLayout into an UnusedFragment and clears both
 * on unbind. A missing id makes the lookup fail, and a second unbind throws IllegalStateException.
 * Because these fields are null between views, UnusedFragment checks unusedSwipe before stopping
 * the spinner.
 */
package com.telnezo.www.fragment.coupon;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class UnusedFragment_ViewBinding<T extends UnusedFragment> implements Unbinder {
  protected T target;

  public UnusedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.unusedRecyclerView = Utils.findRequiredViewAsType(source, R.id.unused_recyclerView, "field 'unusedRecyclerView'", RecyclerView.class);
    target.unusedSwipe = Utils.findRequiredViewAsType(source, R.id.unused_swipe, "field 'unusedSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.unusedRecyclerView = null;
    target.unusedSwipe = null;

    this.target = null;
  }
}
