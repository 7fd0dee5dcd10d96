/*
 * Fills the seven view fields of the car check screen, including the custom progress and
 * check-layout views, and nulls them on `unbind`. Every lookup is required and type-checked, so a
 * missing or retyped id makes the constructor throw. `CheckCarInfoActivity.onProgress` checks two
 * of these fields for null because `unbind` clears them. A second `unbind` throws since the target
 * is already gone.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;
import com.telnezo.www.View.CheckLayoutView;
import com.telnezo.www.View.CheckProgressView;

public class CheckCarInfoActivity_ViewBinding<T extends CheckCarInfoActivity> implements Unbinder {
  protected T target;

  public CheckCarInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.check_grouplayout, "field 'layout'", RelativeLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CheckProgressView.class);
    target.checkLayoutView = Utils.findRequiredViewAsType(source, R.id.check_View, "field 'checkLayoutView'", CheckLayoutView.class);
    target.but_next = Utils.findRequiredViewAsType(source, R.id.check_car_next, "field 'but_next'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first `unbind` sets `target` to null at the end, so reaching this with null means it was
    // already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.layout = null;
    target.progressView = null;
    target.checkLayoutView = null;
    target.but_next = null;

    // Clearing the reference lets the activity be collected and arms the guard above.
    this.target = null;
  }
}
