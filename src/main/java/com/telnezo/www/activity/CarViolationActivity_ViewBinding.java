/*
 * Copies the views of the car violation screen into the activity's fields and clears them again.
 * The constructor looks up each id under the source view with ButterKnife's
 * `findRequiredViewAsType`. That call throws if an id is missing or the view has a different type,
 * so a layout change has to keep all nine ids and their types. `unbind` nulls every field and then
 * its own target reference.
 */
package com.telnezo.www.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

/**
 * Holds the activity only between construction and the first `unbind`, so the view fields can be
 * cleared later.
 */
public class CarViolationActivity_ViewBinding<T extends CarViolationActivity> implements Unbinder {
  protected T target;

  public CarViolationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.queryCarImg = Utils.findRequiredViewAsType(source, R.id.query_car_img, "field 'queryCarImg'", ImageView.class);
    target.queryCarPlateNo = Utils.findRequiredViewAsType(source, R.id.query_car_plateNo, "field 'queryCarPlateNo'", TextView.class);
    target.queryCarModel = Utils.findRequiredViewAsType(source, R.id.query_car_model, "field 'queryCarModel'", TextView.class);
    target.queryCarGo = Utils.findRequiredViewAsType(source, R.id.query_car_go, "field 'queryCarGo'", ImageView.class);
    target.violationRecyclerView = Utils.findRequiredViewAsType(source, R.id.violation_recyclerView, "field 'violationRecyclerView'", RecyclerView.class);
    target.violationRefresh = Utils.findRequiredViewAsType(source, R.id.violation_refresh, "field 'violationRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of the first `unbind`, so a second call fails here
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.queryCarImg = null;
    target.queryCarPlateNo = null;
    target.queryCarModel = null;
    target.queryCarGo = null;
    target.violationRecyclerView = null;
    target.violationRefresh = null;

    // Drops the activity reference so the binding does not keep it alive, and so the guard above
    // catches a repeat call.
    this.target = null;
  }
}
