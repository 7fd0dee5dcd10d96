/*
 * Binds UpdateSuccessActivity's title bar views and its update text to their layout ids, and
 * clears them on unbind.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class UpdateSuccessActivity_ViewBinding<T extends UpdateSuccessActivity> implements Unbinder {
  protected T target;

  public UpdateSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is looked up under source and cast; a missing id or wrong type fails here, naming
    // the field in the error.
    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.updateText = Utils.findRequiredViewAsType(source, R.id.update_text, "field 'updateText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, as the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.updateText = null;

    this.target = null;
  }
}
