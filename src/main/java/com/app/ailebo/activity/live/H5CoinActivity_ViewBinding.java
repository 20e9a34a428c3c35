package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * Binds the views and click handlers of H5CoinActivity from the given root view, and releases them on
 * unbind.
 */
public class H5CoinActivity_ViewBinding implements Unbinder {
  private H5CoinActivity target;

  private View view_h5_coin_back;

  @UiThread
  public H5CoinActivity_ViewBinding(H5CoinActivity target) {
    // The decor view is used as the root, so the content has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5CoinActivity_ViewBinding(final H5CoinActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.h5_coin_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.h5_coin_back, "method 'onclick'");
    view_h5_coin_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    H5CoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view_h5_coin_back.setOnClickListener(null);
    view_h5_coin_back = null;
  }
}
