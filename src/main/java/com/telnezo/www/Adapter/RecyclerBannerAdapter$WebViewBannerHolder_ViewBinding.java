/*
 * Attaches the single web view of a WebViewBannerHolder, found by id in the source view, and
 * clears both it and the holder in unbind; a second unbind throws.
 */
package com.telnezo.www.Adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnezo.www.R;

import im.delight.android.webview.AdvancedWebView;

public class RecyclerBannerAdapter$WebViewBannerHolder_ViewBinding<T extends RecyclerBannerAdapter.WebViewBannerHolder> implements Unbinder {
  protected T target;

  public RecyclerBannerAdapter$WebViewBannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is missing or names a view of another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_banner, "field 'webView'", AdvancedWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
