/*
 * Connects DriveInfoFragment's annotated fields to views inside its root view and routes clicks on
 * the contact row to ContactDrive. The constructor looks up each id in source and fails if a view
 * is missing or has the wrong type. The five star ids are collected into driveGrade in a fixed
 * order, so list index 0 is drive_start_index1. unbind clears every field and the listener, and it
 * can succeed only once.
 */
package com.telnezo.www.fragment.orderInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class DriveInfoFragment_ViewBinding<T extends DriveInfoFragment> implements Unbinder {
  protected T target;

  /**
   * The contact view is kept so that unbind can detach its click listener.
   */
  private View viewDriveContact;

  public DriveInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.driveImg = Utils.findRequiredViewAsType(source, R.id.drive_img, "field 'driveImg'", ImageView.class);
    target.driveName = Utils.findRequiredViewAsType(source, R.id.drive_name, "field 'driveName'", TextView.class);
    target.driveList = Utils.findRequiredViewAsType(source, R.id.drive_list, "field 'driveList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.DriveContact, "field 'driveContact' and method 'ContactDrive'");
    target.driveContact = Utils.castView(view, R.id.DriveContact, "field 'driveContact'", LinearLayout.class);
    viewDriveContact = view;
    // DebouncingOnClickListener ignores a click that follows too soon after another, so a quick
    // double tap opens only one call dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ContactDrive();
      }
    });
    target.driveGrade = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.drive_start_index1, "field 'driveGrade'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.drive_start_index2, "field 'driveGrade'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.drive_start_index3, "field 'driveGrade'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.drive_start_index4, "field 'driveGrade'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.drive_start_index5, "field 'driveGrade'", ImageView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.driveImg = null;
    target.driveName = null;
    target.driveList = null;
    target.driveContact = null;
    target.driveGrade = null;

    // The listener is removed so the view no longer holds a reference to the fragment.
    viewDriveContact.setOnClickListener(null);
    viewDriveContact = null;

    this.target = null;
  }
}
