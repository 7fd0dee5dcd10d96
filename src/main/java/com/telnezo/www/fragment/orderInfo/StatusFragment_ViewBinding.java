/*
 * Connects StatusFragment's view fields to its layout and sends taps on the status label and the
 * action button to showOrderStatus and statusConfirm.
 */
package com.telnezo.www.fragment.orderInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class StatusFragment_ViewBinding<T extends StatusFragment> implements Unbinder {
  protected T target;

  private View statusView;

  private View confirmView;

  public StatusFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if the layout lacks the id or the view has a different
    // type.
    target.orderStatusImg = Utils.findRequiredViewAsType(source, R.id.orderStatus_img, "field 'orderStatusImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.orderStatus_status, "field 'orderStatusStatus' and method 'showOrderStatus'");
    target.orderStatusStatus = Utils.castView(view, R.id.orderStatus_status, "field 'orderStatusStatus'", TextView.class);
    // The two clickable views are kept so that unbind can remove their listeners.
    statusView = view;
    // Debounced, so several taps in quick succession reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOrderStatus();
      }
    });
    target.orderStatusHint = Utils.findRequiredViewAsType(source, R.id.orderStatus_hint, "field 'orderStatusHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderStatus_confirm, "field 'orderStatusConfirm' and method 'statusConfirm'");
    target.orderStatusConfirm = Utils.castView(view, R.id.orderStatus_confirm, "field 'orderStatusConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.statusConfirm();
      }
    });
    // Bound as a plain View because the fragment only changes its visibility.
    target.hint_lines = Utils.findRequiredView(source, R.id.orderStatus_lines_hint, "field 'hint_lines'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderStatusImg = null;
    target.orderStatusStatus = null;
    target.orderStatusHint = null;
    target.orderStatusConfirm = null;
    target.hint_lines = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer reach
    // it.
    statusView.setOnClickListener(null);
    statusView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
