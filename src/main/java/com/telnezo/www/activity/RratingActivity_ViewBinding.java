/*
 * Binds the title bar, comment box, counter, scroll view, order name label and the five star views
 * onto RatingActivity. unbind clears them all and may run only once.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class RratingActivity_ViewBinding<T extends RratingActivity> implements Unbinder {
  protected T target;

  public RratingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.RratName = Utils.findRequiredViewAsType(source, R.id.Rrat_name, "field 'RratName'", TextView.class);
    target.RratEdit = Utils.findRequiredViewAsType(source, R.id.Rrat_edit, "field 'RratEdit'", MultiAutoCompleteTextView.class);
    target.RratSize = Utils.findRequiredViewAsType(source, R.id.Rrat_size, "field 'RratSize'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.Rrat_scroView, "field 'scrollView'", ScrollView.class);
    // The stars are looked up in Img1 to Img5 order and collected into one list. That order is
    // what setRating relies on when it maps index i to star i+1.
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.Img1, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.Img2, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.Img3, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.Img4, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.Img5, "field 'imageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulled the target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.RratName = null;
    target.RratEdit = null;
    target.RratSize = null;
    target.scrollView = null;
    // The activity's onDestroy also sets this field to null, so either path leaves it cleared.
    target.imageViews = null;

    this.target = null;
  }
}
