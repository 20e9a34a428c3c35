/*
 * Binds GoodsDetailActivity's annotated fields to views in its layout. The one-argument
 * constructor searches the window's decor view, and the two-argument one finds the WebView and two
 * TextViews by id, failing if any is missing or of another type. unbind nulls those fields and may
 * run only once.
 */
package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The decor view is the window's root, so it contains every view set by setContentView; this
    // must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    target.web_goods_detail = Utils.findRequiredViewAsType(source, R.id.web_goods_detail, "field 'web_goods_detail'", WebView.class);
    target.goodsId = Utils.findRequiredViewAsType(source, R.id.goodsId, "field 'goodsId'", TextView.class);
    target.backup = Utils.findRequiredViewAsType(source, R.id.backup, "field 'backup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_goods_detail = null;
    target.goodsId = null;
    target.backup = null;
  }
}
