/*
 * Binding helper for the popup. The constructor looks up each of its eight views by id in the
 * inflated content and stores them in the target's fields, and unbind reverses that.
 */
package com.telnezo.www.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class ChooseAccountTypePopupView_ViewBinding<T extends ChooseAccountTypePopupView> implements Unbinder {
  protected T target;

  public ChooseAccountTypePopupView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view is not of
    // the given class. The quoted field name goes into that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.choose_account_type_layout, "field 'layout'", LinearLayout.class);
    target.alipayLayout = Utils.findRequiredViewAsType(source, R.id.alipay_layout, "field 'alipayLayout'", RelativeLayout.class);
    target.wxLayout = Utils.findRequiredViewAsType(source, R.id.wx_layout, "field 'wxLayout'", RelativeLayout.class);
    target.alipayImg = Utils.findRequiredViewAsType(source, R.id.alipay_img, "field 'alipayImg'", ImageView.class);
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wxImg'", ImageView.class);
    target.accountTitle = Utils.findRequiredViewAsType(source, R.id.account_title, "field 'accountTitle'", TextView.class);
    target.accountAlipayName = Utils.findRequiredViewAsType(source, R.id.account_alipayName, "field 'accountAlipayName'", TextView.class);
    target.accountWxName = Utils.findRequiredViewAsType(source, R.id.account_wxName, "field 'accountWxName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target, so unbinding must happen
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.alipayLayout = null;
    target.wxLayout = null;
    target.alipayImg = null;
    target.wxImg = null;
    target.accountTitle = null;
    target.accountAlipayName = null;
    target.accountWxName = null;

    this.target = null;
  }
}
