/*
 * Binds a search row's check-mark image, its clickable layout and its two text views to the
 * holder's fields by resource id, and clears them on unbind. Unbinding twice throws, because the
 * stored target is nulled after the first call.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class SearchLocaInfoAdapter$MySearchHolder_ViewBinding<T extends SearchLocaInfoAdapter.MySearchHolder> implements Unbinder {
  protected T target;

  public SearchLocaInfoAdapter$MySearchHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.choose = Utils.findRequiredViewAsType(source, R.id.search_choose, "field 'choose'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'layout'", RelativeLayout.class);
    // The list order sets the indexes the adapter relies on: index 0 is the title and index 1 is
    // the address line.
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.searchTxt_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.searchTxt_adress, "field 'textViews'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.choose = null;
    target.layout = null;
    target.textViews = null;

    this.target = null;
  }
}
