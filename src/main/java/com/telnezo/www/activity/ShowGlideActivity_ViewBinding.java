/*
 * Connects the six ImageViews of ShowGlideActivity's layout to its fields imageview1 to
 * imageview6, and clears them later. The constructor looks up each view in source by id and casts
 * it. A missing view is reported by field name. unbind nulls the fields, and a second call throws
 * because target has already been cleared.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class ShowGlideActivity_ViewBinding<T extends ShowGlideActivity> implements Unbinder {
  protected T target;

  public ShowGlideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
    target.imageview3 = Utils.findRequiredViewAsType(source, R.id.imageview3, "field 'imageview3'", ImageView.class);
    target.imageview4 = Utils.findRequiredViewAsType(source, R.id.imageview4, "field 'imageview4'", ImageView.class);
    target.imageview5 = Utils.findRequiredViewAsType(source, R.id.imageview5, "field 'imageview5'", ImageView.class);
    target.imageview6 = Utils.findRequiredViewAsType(source, R.id.imageview6, "field 'imageview6'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageview1 = null;
    target.imageview2 = null;
    target.imageview3 = null;
    target.imageview4 = null;
    target.imageview5 = null;
    target.imageview6 = null;

    this.target = null;
  }
}
