/*
 * Looks up the three views of a car-photo row by id and stores them in the holder's fields, then
 * clears those fields again on unbind.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class CarPicFmAdapter$MyCarPicHolder_ViewBinding<T extends CarPicFmAdapter.MyCarPicHolder> implements Unbinder {
  protected T target;

  public CarPicFmAdapter$MyCarPicHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, with the quoted field name in its message.
    target.img = Utils.findRequiredViewAsType(source, R.id.carItem_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.carItem_name, "field 'name'", TextView.class);
    target.take = Utils.findRequiredViewAsType(source, R.id.carItem_take, "field 'take'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.name = null;
    target.take = null;

    this.target = null;
  }
}
