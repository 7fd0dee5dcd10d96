/*
 * Binding helper for the loading dialog: it stores the image, text and layout views found by id in
 * the target, and unbind clears them, throwing if they are already cleared.
 */
package com.telnezo.www.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class LoadingView_ViewBinding<T extends LoadingView> implements Unbinder {
  protected T target;

  public LoadingView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type.
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImg'", ImageView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingImg = null;
    target.loadingText = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
