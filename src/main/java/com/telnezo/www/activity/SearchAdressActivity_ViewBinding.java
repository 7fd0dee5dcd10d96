/*
 * Connects the eight views of the address search screen to the fields of a SearchAdressActivity:
 * the toolbar icons and title, the map, the result list, the locate button, the search field and
 * its hint. The constructor looks up each view in source by id and casts it to the field's type.
 * The description string in each lookup names the field when a view is missing or has another
 * type, so the screen fails at once rather than later. unbind nulls each field so the views are
 * not held once the activity is gone.
 */
package com.telnezo.www.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.telnezo.www.R;

public class SearchAdressActivity_ViewBinding<T extends SearchAdressActivity> implements Unbinder {
  protected T target;

  public SearchAdressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.locationLeft = Utils.findRequiredViewAsType(source, R.id.location_left, "field 'locationLeft'", ImageView.class);
    target.locationCenter = Utils.findRequiredViewAsType(source, R.id.location_center, "field 'locationCenter'", TextView.class);
    target.locationRight = Utils.findRequiredViewAsType(source, R.id.location_right, "field 'locationRight'", TextView.class);
    target.locationMap = Utils.findRequiredViewAsType(source, R.id.location_map, "field 'locationMap'", MapView.class);
    target.locationRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_recyclerView, "field 'locationRecyclerView'", RecyclerView.class);
    target.locationImg = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'locationImg'", ImageView.class);
    target.edit_location = Utils.findRequiredViewAsType(source, R.id.location_edit, "field 'edit_location'", EditText.class);
    target.hint_location = Utils.findRequiredViewAsType(source, R.id.location_center_hint, "field 'hint_location'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locationLeft = null;
    target.locationCenter = null;
    target.locationRight = null;
    target.locationMap = null;
    target.locationRecyclerView = null;
    target.locationImg = null;
    target.edit_location = null;
    target.hint_location = null;

    this.target = null;
  }
}
