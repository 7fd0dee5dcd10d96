/*
 * Butter Knife binding that sets the vp field of NavigationPageActivity from the viewpager id and
 * clears it on unbind. A second unbind throws.
 */
package com.telnezo.www.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class NavigationPageActivity_ViewBinding<T extends NavigationPageActivity> implements Unbinder {
  protected T target;

  public NavigationPageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;

    this.target = null;
  }
}
