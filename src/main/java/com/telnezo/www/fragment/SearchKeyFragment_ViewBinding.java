/*
 * Binds the single RecyclerView of a SearchKeyFragment from the search_fm_view id and nulls it on
 * unbind. The lookup fails if the id is missing, and a second unbind throws IllegalStateException.
 */
package com.telnezo.www.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class SearchKeyFragment_ViewBinding<T extends SearchKeyFragment> implements Unbinder {
  protected T target;

  public SearchKeyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_fm_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
