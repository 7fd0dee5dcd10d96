/*
 * Fills the four view fields of the certification hint screen from its layout and nulls them again
 * on `unbind`. Each lookup throws if its id is missing or the view type differs. A second `unbind`
 * throws because the target has already been cleared.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class CertifiHintActivity_ViewBinding<T extends CertifiHintActivity> implements Unbinder {
  protected T target;

  public CertifiHintActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.hintText3 = Utils.findRequiredViewAsType(source, R.id.hint_text3, "field 'hintText3'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the finished activity from holding its view tree.
    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.hintText3 = null;

    this.target = null;
  }
}
