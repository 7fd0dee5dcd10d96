/*
 * Binds the photo viewer's pager and index label from the inflated view onto a PhotoViewActivity,
 * and clears them again on unbind. The constructor must run before the activity touches those
 * fields, and unbind may run only once; a second call throws.
 */
package com.telnezo.www.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class PhotoViewActivity_ViewBinding<T extends PhotoViewActivity> implements Unbinder {
  protected T target;

  public PhotoViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.images_view, "field 'mViewPager'", ViewPager.class);
    target.hintIndex = Utils.findRequiredViewAsType(source, R.id.images_index, "field 'hintIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.hintIndex = null;

    this.target = null;
  }
}
