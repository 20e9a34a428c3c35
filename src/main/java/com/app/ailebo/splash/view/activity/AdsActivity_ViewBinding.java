/*
 * Binds four AdsActivity views into its fields by id, without any click listeners; unbind clears
 * them and throws if called a second time.
 */
package com.app.ailebo.splash.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * ButterKnife binding for AdsActivity: looks up its views and wires its click handlers.
 */
public class AdsActivity_ViewBinding implements Unbinder {
  private AdsActivity target;

  @UiThread
  public AdsActivity_ViewBinding(AdsActivity target) {
    // Searches the window's decor view, so it must run after setContentView, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdsActivity_ViewBinding(AdsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type.
    target.tv_tg = Utils.findRequiredViewAsType(source, R.id.tv_tg, "field 'tv_tg'", TextView.class);
    target.btn_detail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btn_detail'", Button.class);
    target.iv_ads = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'iv_ads'", ImageView.class);
    target.tv_downtimer = Utils.findRequiredViewAsType(source, R.id.tv_downtimer, "field 'tv_downtimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as cleared for the check above.
    this.target = null;

    target.tv_tg = null;
    target.btn_detail = null;
    target.iv_ads = null;
    target.tv_downtimer = null;
  }
}
