/*
 * Binds the seven text views of a traffic violation row (time, office, address, reason, points,
 * fine and status) to the holder's fields, and clears them all on unbind.
 */
package com.telnezo.www.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

public class HistoryAdapter$ViolationItemViewHolder_ViewBinding<T extends HistoryAdapter.ViolationItemViewHolder>
    implements Unbinder {
  protected T target;

  public HistoryAdapter$ViolationItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the inflated row, or the lookup throws and names the field.
    target.time = Utils.findRequiredViewAsType(source, R.id.violation_item_time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.violation_item_name, "field 'name'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.violation_item_adress, "field 'adress'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.violation_item_content, "field 'content'", TextView.class);
    // HistoryAdapter fills number with the deducted points and money with the fine.
    target.number = Utils.findRequiredViewAsType(source, R.id.violation_number, "field 'number'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.violation_money, "field 'money'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.violation_status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works only once: the first call nulls target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.name = null;
    target.adress = null;
    target.content = null;
    target.number = null;
    target.money = null;
    target.status = null;

    // Releases the holder, so the binding no longer refers to it.
    this.target = null;
  }
}
