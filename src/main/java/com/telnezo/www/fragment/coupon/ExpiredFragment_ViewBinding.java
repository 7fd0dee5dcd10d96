/*
 * Binds the expired coupon list and its SwipeRefreshLayout into an ExpiredFragment and clears both
 * on unbind. Each lookup fails if its id is missing from the layout, and a second unbind throws
 * IllegalStateException. Because these fields are null between views, ExpiredFragment checks
 * expireSwipe before stopping the spinner.
 */
package com.telnezo.www.fragment.coupon;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class ExpiredFragment_ViewBinding<T extends ExpiredFragment> implements Unbinder {
  protected T target;

  public ExpiredFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.expireRecyclerView = Utils.findRequiredViewAsType(source, R.id.expire_recyclerView, "field 'expireRecyclerView'", RecyclerView.class);
    target.expireSwipe = Utils.findRequiredViewAsType(source, R.id.expire_swipe, "field 'expireSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expireRecyclerView = null;
    target.expireSwipe = null;

    this.target = null;
  }
}
