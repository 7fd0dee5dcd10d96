/*
 * Connects LeavePicFragment's three image fields to the views with ids leave_one, leave_two and
 * leave_three in its root view. Each lookup fails if the view is missing or is not an ImageView.
 * No click listeners are set here; the fragment attaches them itself. unbind clears the fields
 * once.
 */
package com.telnezo.www.fragment.orderInfo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class LeavePicFragment_ViewBinding<T extends LeavePicFragment> implements Unbinder {
  protected T target;

  public LeavePicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.leaveOne = Utils.findRequiredViewAsType(source, R.id.leave_one, "field 'leaveOne'", ImageView.class);
    target.leaveTwo = Utils.findRequiredViewAsType(source, R.id.leave_two, "field 'leaveTwo'", ImageView.class);
    target.leaveThree = Utils.findRequiredViewAsType(source, R.id.leave_three, "field 'leaveThree'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leaveOne = null;
    target.leaveTwo = null;
    target.leaveThree = null;

    this.target = null;
  }
}
