/*
 * Butter Knife binding for MyCameraActivity. The constructor looks up each annotated view in
 * source by id and assigns it to the activity's field, and unbind clears them all. A lookup fails
 * with an exception naming the field when a view is missing or is of another type. unbind may run
 * only once.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.Camera.CamerSurfaceView;
import com.telnezo.www.Camera.CameraTopView;
import com.telnezo.www.R;

public class MyCameraActivity_ViewBinding<T extends MyCameraActivity> implements Unbinder {
  protected T target;

  /**
   * Source is the root view that holds the layout ids; target is kept so unbind can reach the same
   * fields.
   */
  public MyCameraActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.camersurface, "field 'surfaceView'", CamerSurfaceView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.camer_topview, "field 'topView'", CameraTopView.class);
    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.camerConfirm = Utils.findRequiredViewAsType(source, R.id.camer_confirm, "field 'camerConfirm'", ImageView.class);
    target.camerCanclePic = Utils.findRequiredViewAsType(source, R.id.camer_cancle_pic, "field 'camerCanclePic'", TextView.class);
    target.camerHintImg = Utils.findRequiredViewAsType(source, R.id.camer_hint_Img, "field 'camerHintImg'", ImageView.class);
    target.camerHintText = Utils.findRequiredViewAsType(source, R.id.camer_hint_text, "field 'camerHintText'", TextView.class);
    target.carHintLayout = Utils.findRequiredViewAsType(source, R.id.car_hint_layout, "field 'carHintLayout'", RelativeLayout.class);
    target.jqHintText = Utils.findRequiredViewAsType(source, R.id.jq_hint_text, "field 'jqHintText'", TextView.class);
    target.jqHintLayout = Utils.findRequiredViewAsType(source, R.id.jq_hint_layout, "field 'jqHintLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surfaceView = null;
    target.topView = null;
    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.camerConfirm = null;
    target.camerCanclePic = null;
    target.camerHintImg = null;
    target.camerHintText = null;
    target.carHintLayout = null;
    target.jqHintText = null;
    target.jqHintLayout = null;

    // Clearing target last marks this binding as used.
    this.target = null;
  }
}
