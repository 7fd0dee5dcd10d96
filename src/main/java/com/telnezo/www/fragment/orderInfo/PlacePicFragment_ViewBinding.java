/*
 * Connects PlacePicFragment's two image fields to place_img1 and place_img2 in its root view. Taps
 * on the first image go to onShowImgIndexLeft, and taps on the second go to onShowImgIndexRight.
 * Each lookup fails if the view is missing or is not an ImageView. unbind clears both fields and
 * both listeners, and it succeeds only once.
 */
package com.telnezo.www.fragment.orderInfo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class PlacePicFragment_ViewBinding<T extends PlacePicFragment> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View viewPlaceImg1;

  private View viewPlaceImg2;

  public PlacePicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.place_img1, "field 'placeImg1' and method 'onShowImgIndexLeft'");
    target.placeImg1 = Utils.castView(view, R.id.place_img1, "field 'placeImg1'", ImageView.class);
    viewPlaceImg1 = view;
    // The debouncing listener drops a tap that follows too closely after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowImgIndexLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.place_img2, "field 'placeImg2' and method 'onShowImgIndexRight'");
    target.placeImg2 = Utils.castView(view, R.id.place_img2, "field 'placeImg2'", ImageView.class);
    viewPlaceImg2 = view;
    // The right image follows the same pattern but calls the other handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowImgIndexRight();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeImg1 = null;
    target.placeImg2 = null;

    // Removing the listeners stops the views from referring back to the fragment after unbinding.
    viewPlaceImg1.setOnClickListener(null);
    viewPlaceImg1 = null;
    viewPlaceImg2.setOnClickListener(null);
    viewPlaceImg2 = null;

    this.target = null;
  }
}
