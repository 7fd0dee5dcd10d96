/*
 * Fills the popup's four bound view fields from the inflated layout and clears them again on
 * unbind. ButterKnife.bind creates this object. unbind is allowed once: target is nulled, so a
 * second call throws IllegalStateException.
 */
package com.telnezo.www.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class UpdateCarInfoHintPopupWindow_ViewBinding<T extends UpdateCarInfoHintPopupWindow> implements Unbinder {
  protected T target;

  public UpdateCarInfoHintPopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id fails with an exception whose message names the
    // field.
    target.hintImg = Utils.findRequiredViewAsType(source, R.id.popup_img_hint, "field 'hintImg'", ImageView.class);
    target.IdentificationNumberHint = Utils.findRequiredView(source, R.id.Identification_Number_hint, "field 'IdentificationNumberHint'");
    target.popupHintLayout = Utils.findRequiredViewAsType(source, R.id.popup_hint_layout, "field 'popupHintLayout'", RelativeLayout.class);
    target.EngineNumberHint = Utils.findRequiredView(source, R.id.Engine_Number_hint, "field 'EngineNumberHint'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hintImg = null;
    target.IdentificationNumberHint = null;
    target.popupHintLayout = null;
    target.EngineNumberHint = null;

    this.target = null;
  }
}
