/*
 * Looks up MainActivity's four required views by id, assigns them to its fields, and clears them
 * again on unbind.
 */
package com.telnezo.www.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;
import com.telnezo.www.View.MyRecyclerView;
import com.telnezo.www.View.SwipeRefreshLayoutCompat;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type, naming the field in
    // its message.
    target.mainRefreshView = Utils.findRequiredViewAsType(source, R.id.main_refreshView, "field 'mainRefreshView'", SwipeRefreshLayoutCompat.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.main_recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.main_navView, "field 'navigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainRefreshView = null;
    target.recyclerView = null;
    target.drawerLayout = null;
    target.navigationView = null;

    this.target = null;
  }
}
