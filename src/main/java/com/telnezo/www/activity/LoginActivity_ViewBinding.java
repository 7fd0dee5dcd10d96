/*
 * Binds LoginActivity's view fields. The constructor looks up each id in the given root view and
 * assigns it to the matching field, and unbind sets every field back to null. Each lookup passes a
 * field description, which Butter Knife puts in its error when a view is missing or of the wrong
 * type.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The fields are assigned directly, which works only because they are not private in
   * LoginActivity.
   */
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phone'", EditText.class);
    target.authCode = Utils.findRequiredViewAsType(source, R.id.login_authCode, "field 'authCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.login_getCode, "field 'getCode'", TextView.class);
    target.phoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'phoneImg'", ImageView.class);
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'codeImg'", ImageView.class);
    target.loginConfirm = Utils.findRequiredViewAsType(source, R.id.login_confirm, "field 'loginConfirm'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rule_hint = Utils.findRequiredViewAsType(source, R.id.login_rule_hint, "field 'rule_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.authCode = null;
    target.getCode = null;
    target.phoneImg = null;
    target.codeImg = null;
    target.loginConfirm = null;
    target.scrollView = null;
    target.rule_hint = null;

    this.target = null;
  }
}
