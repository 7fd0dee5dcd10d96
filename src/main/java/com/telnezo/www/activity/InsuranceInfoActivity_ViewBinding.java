/*
 * Fills the five view fields of the insurance date screen from its layout and nulls them on
 * `unbind`. Each lookup is required and type-checked, so a missing or retyped id makes the
 * constructor throw. `endTime` and `updateConfirm` must be bound before `initViews` attaches the
 * text watcher that links them. A second `unbind` throws because the target is already cleared.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class InsuranceInfoActivity_ViewBinding<T extends InsuranceInfoActivity> implements Unbinder {
  protected T target;

  public InsuranceInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.updateConfirm = Utils.findRequiredViewAsType(source, R.id.update_confirm, "field 'updateConfirm'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.insurance_time, "field 'endTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.updateConfirm = null;
    target.endTime = null;

    // Drops the activity reference so the binding does not keep it alive, and so the guard above
    // catches a repeat call.
    this.target = null;
  }
}
