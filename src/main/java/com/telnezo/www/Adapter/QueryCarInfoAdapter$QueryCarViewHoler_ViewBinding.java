/*
 * Attaches a QueryCarViewHoler's image, two text fields and row layout to the matching views of
 * its item layout, and detaches them again. The constructor must run before the holder's fields
 * are read; unbind nulls those fields and drops the holder, so the views can be released.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class QueryCarInfoAdapter$QueryCarViewHoler_ViewBinding<T extends QueryCarInfoAdapter.QueryCarViewHoler> implements Unbinder {
  protected T target;

  public QueryCarInfoAdapter$QueryCarViewHoler_ViewBinding(T target, View source) {
    this.target = target;

    target.carImage = Utils.findRequiredViewAsType(source, R.id.query_car_img, "field 'carImage'", ImageView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.query_car_model, "field 'model'", TextView.class);
    target.plateNo = Utils.findRequiredViewAsType(source, R.id.query_car_plateNo, "field 'plateNo'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.query_car_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding has no target, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carImage = null;
    target.model = null;
    target.plateNo = null;
    target.layout = null;

    this.target = null;
  }
}
