/*
 * Copies the popup's views from the inflated layout into its fields and clears them again on
 * unbind. One instance binds one target once; the popup's unbinder field holds it between bind and
 * unbind.
 */
package com.telnezo.www.View;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;
import com.telnezo.www.wheel.WheelView;

public class ChangeCarTypePopupWindow_ViewBinding<T extends ChangeCarTypePopupWindow> implements Unbinder {
  protected T target;

  public ChangeCarTypePopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent from the
    // source, and the typed lookups also throw when the view is of another class.
    target.carTypeView = Utils.findRequiredView(source, R.id.carType_View, "field 'carTypeView'");
    target.carUseView = Utils.findRequiredView(source, R.id.carUse_View, "field 'carUseView'");
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.wvOption = Utils.findRequiredViewAsType(source, R.id.wv_option, "field 'wvOption'", WheelView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.car_type_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance throws, so the popup nulls its reference after
    // unbinding and makes a new binding in toggle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carTypeView = null;
    target.carUseView = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.wvOption = null;
    target.layout = null;

    // Drops the target so this binding no longer holds the popup.
    this.target = null;
  }
}
