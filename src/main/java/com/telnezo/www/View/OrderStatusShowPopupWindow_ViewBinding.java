/*
 * Binds OrderStatusShowPopupWindow's five view fields (timeline, close button, scroll view, layout
 * and title) from the inflated content view, and clears them in unbind. A missing view or one of
 * the wrong type makes findRequiredViewAsType throw with the field name.
 */
package com.telnezo.www.View;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class OrderStatusShowPopupWindow_ViewBinding<T extends OrderStatusShowPopupWindow> implements Unbinder {
  protected T target;

  public OrderStatusShowPopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.proccessView = Utils.findRequiredViewAsType(source, R.id.status_proccessView, "field 'proccessView'", ProccessView.class);
    target.statusClose = Utils.findRequiredViewAsType(source, R.id.status_close, "field 'statusClose'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.status_scroll, "field 'scrollView'", ScrollView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.status_popup_layout, "field 'layout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.status_popup_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled after the first call. The popup's dismiss
    // listener also nulls its own unbinder for this reason.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proccessView = null;
    target.statusClose = null;
    target.scrollView = null;
    target.layout = null;
    target.title = null;

    // After this, toggle must bind again before the popup's fields are used, which it does when
    // unbinder is null.
    this.target = null;
  }
}
