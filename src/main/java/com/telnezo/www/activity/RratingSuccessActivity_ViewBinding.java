/*
 * Connects five views of a RratingSuccessActivity layout to the activity's fields, and later
 * clears them. The constructor looks up each view in source by id and casts it to the field's
 * type. The description string in each lookup names the field when a view is missing or has
 * another type. unbind sets every field back to null.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class RratingSuccessActivity_ViewBinding<T extends RratingSuccessActivity> implements Unbinder {
  protected T target;

  public RratingSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.RratSuccessImg = Utils.findRequiredViewAsType(source, R.id.Rrat_success_img, "field 'RratSuccessImg'", ImageView.class);
    target.RratSuccessHint = Utils.findRequiredViewAsType(source, R.id.Rrat_success_hint, "field 'RratSuccessHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. The target reference is cleared at the end, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.RratSuccessImg = null;
    target.RratSuccessHint = null;

    this.target = null;
  }
}
