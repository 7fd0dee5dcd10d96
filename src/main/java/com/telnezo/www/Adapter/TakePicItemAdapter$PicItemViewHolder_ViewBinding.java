/*
 * Binds a picture cell's image view and delete button to the holder by resource id, and clears
 * both on unbind. A second unbind throws, because the target is nulled after the first.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class TakePicItemAdapter$PicItemViewHolder_ViewBinding<T extends TakePicItemAdapter.PicItemViewHolder> implements Unbinder {
  protected T target;

  public TakePicItemAdapter$PicItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.takePic_type_itemImg, "field 'imageView'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.takePic_type_itemDelete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.delete = null;

    // Nulling the target last is what makes a repeat unbind throw above.
    this.target = null;
  }
}
