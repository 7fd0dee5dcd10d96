/*
 * Binds each view field of BookingCarActivity from a source view by id, and unbind clears them
 * again. Utils.findRequiredViewAsType looks up each view and casts it, and fails with an exception
 * naming the field when the id is missing or the type differs.
 */
package com.telnezo.www.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;
import com.telnezo.www.View.AmountLayoutView;

public class BookingCarActivity_ViewBinding<T extends BookingCarActivity> implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * All binding happens in the constructor, so the fields are usable as soon as it returns.
   */
  public BookingCarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description appears only in the error message when a lookup fails.
    target.layout = Utils.findRequiredViewAsType(source, R.id.booking_layout, "field 'layout'", RelativeLayout.class);
    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'imgCancle'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.bookingCarImg = Utils.findRequiredViewAsType(source, R.id.booking_carImg, "field 'bookingCarImg'", ImageView.class);
    target.bookingPlatNo = Utils.findRequiredViewAsType(source, R.id.booking_platNo, "field 'bookingPlatNo'", TextView.class);
    target.bookingSexMs = Utils.findRequiredViewAsType(source, R.id.booking_sex_Ms, "field 'bookingSexMs'", TextView.class);
    target.bookingSexMr = Utils.findRequiredViewAsType(source, R.id.booking_sex_Mr, "field 'bookingSexMr'", TextView.class);
    target.bookingName = Utils.findRequiredViewAsType(source, R.id.booking_name, "field 'bookingName'", EditText.class);
    target.bookingPhone = Utils.findRequiredViewAsType(source, R.id.booking_phone, "field 'bookingPhone'", EditText.class);
    target.bookingTime = Utils.findRequiredViewAsType(source, R.id.booking_time, "field 'bookingTime'", TextView.class);
    target.bookingAdress = Utils.findRequiredViewAsType(source, R.id.booking_adress, "field 'bookingAdress'", TextView.class);
    target.bookingLocaExample = Utils.findRequiredViewAsType(source, R.id.booking_loca_Example, "field 'bookingLocaExample'", EditText.class);
    target.bookingCoupons = Utils.findRequiredViewAsType(source, R.id.booking_coupons, "field 'bookingCoupons'", TextView.class);
    target.bookingBottom1 = Utils.findRequiredViewAsType(source, R.id.booking_bottom1, "field 'bookingBottom1'", TextView.class);
    target.bookingBottomMoney = Utils.findRequiredViewAsType(source, R.id.booking_bottom_money, "field 'bookingBottomMoney'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.booking_confirm, "field 'confirm'", Button.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountLayout, "field 'amountView'", AmountLayoutView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field drops the activity's references to its views.
    target.layout = null;
    target.imgCancle = null;
    target.imgTitle = null;
    target.imgConfirm = null;
    target.bookingCarImg = null;
    target.bookingPlatNo = null;
    target.bookingSexMs = null;
    target.bookingSexMr = null;
    target.bookingName = null;
    target.bookingPhone = null;
    target.bookingTime = null;
    target.bookingAdress = null;
    target.bookingLocaExample = null;
    target.bookingCoupons = null;
    target.bookingBottom1 = null;
    target.bookingBottomMoney = null;
    target.confirm = null;
    target.amountView = null;

    this.target = null;
  }
}
