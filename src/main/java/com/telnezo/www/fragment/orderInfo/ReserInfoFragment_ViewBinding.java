/*
 * Connects ReserInfoFragment's four text fields to their views by id in its root view. Each lookup
 * fails if the view is missing or is not a TextView. No click handling is set up here. unbind
 * clears all four fields and can succeed only once.
 */
package com.telnezo.www.fragment.orderInfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class ReserInfoFragment_ViewBinding<T extends ReserInfoFragment> implements Unbinder {
  protected T target;

  public ReserInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.reserPlateNo = Utils.findRequiredViewAsType(source, R.id.reser_plateNo, "field 'reserPlateNo'", TextView.class);
    target.reserTime = Utils.findRequiredViewAsType(source, R.id.reser_time, "field 'reserTime'", TextView.class);
    target.reserAdress = Utils.findRequiredViewAsType(source, R.id.reser_adress, "field 'reserAdress'", TextView.class);
    target.reserPhone = Utils.findRequiredViewAsType(source, R.id.reser_phone, "field 'reserPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reserPlateNo = null;
    target.reserTime = null;
    target.reserAdress = null;
    target.reserPhone = null;

    this.target = null;
  }
}
