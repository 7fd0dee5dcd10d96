/*
 * Connects the fifteen @BindView fields of OCRMessageActivity to views found by id under a given
 * root view, and releases them again. The constructor looks up each id with
 * findRequiredViewAsType, which fails if the view is missing or of the wrong type and names the
 * quoted field in its error. unbind nulls every field and the stored target, so each binding can
 * be cleared only once.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;
import com.telnezo.www.View.VerticalScrollView;

public class OCRMessageActivity_ViewBinding<T extends OCRMessageActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Needs the inflated layout as source, since every id is required to be present.
   */
  public OCRMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.ocr_msg_layout, "field 'layout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.ocr_msg_scroll, "field 'scrollView'", VerticalScrollView.class);
    target.rightTextCancle = Utils.findRequiredViewAsType(source, R.id.right_text_cancle, "field 'rightTextCancle'", ImageView.class);
    target.rightTextTitle = Utils.findRequiredViewAsType(source, R.id.right_text_title, "field 'rightTextTitle'", TextView.class);
    target.rightTextConfirm = Utils.findRequiredViewAsType(source, R.id.right_text_confirm, "field 'rightTextConfirm'", TextView.class);
    target.ocr_img = Utils.findRequiredViewAsType(source, R.id.ocr_image, "field 'ocr_img'", ImageView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", EditText.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.car_use = Utils.findRequiredViewAsType(source, R.id.car_useCharacter, "field 'car_use'", TextView.class);
    target.carCode = Utils.findRequiredViewAsType(source, R.id.car_code, "field 'carCode'", EditText.class);
    target.carEngineCode = Utils.findRequiredViewAsType(source, R.id.car_engine_code, "field 'carEngineCode'", EditText.class);
    target.carSignTime = Utils.findRequiredViewAsType(source, R.id.car_sign_time, "field 'carSignTime'", TextView.class);
    target.textConfirm = Utils.findRequiredViewAsType(source, R.id.update_confirm, "field 'textConfirm'", TextView.class);
    target.hiddenLayout = Utils.findRequiredViewAsType(source, R.id.ocr_hidden, "field 'hiddenLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views so they are not used after unbinding.
    target.layout = null;
    target.scrollView = null;
    target.rightTextCancle = null;
    target.rightTextTitle = null;
    target.rightTextConfirm = null;
    target.ocr_img = null;
    target.province = null;
    target.carNumber = null;
    target.carType = null;
    target.car_use = null;
    target.carCode = null;
    target.carEngineCode = null;
    target.carSignTime = null;
    target.textConfirm = null;
    target.hiddenLayout = null;

    this.target = null;
  }
}
