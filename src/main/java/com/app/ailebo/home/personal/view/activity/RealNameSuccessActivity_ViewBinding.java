/*
 * Fills RealNameSuccessActivity's fields for the bottom button, title, back arrow and status text
 * from its layout. It wires no click listeners, so unbind only nulls those four fields. If any of
 * the four views is missing from the source, the constructor throws.
 */
package com.app.ailebo.home.personal.view.activity;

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
 * ButterKnife binding for RealNameSuccessActivity: looks up its views and wires its click handlers.
 */
public class RealNameSuccessActivity_ViewBinding implements Unbinder {
  private RealNameSuccessActivity target;

  @UiThread
  public RealNameSuccessActivity_ViewBinding(RealNameSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameSuccessActivity_ViewBinding(RealNameSuccessActivity target, View source) {
    this.target = target;

    // Named button_back on the activity but found under the btn_bottom id.
    target.button_back = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'button_back'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_real_name_status = Utils.findRequiredViewAsType(source, R.id.tv_real_name_status, "field 'tv_real_name_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameSuccessActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_back = null;
    target.tv_title = null;
    target.iv_back = null;
    target.tv_real_name_status = null;
  }
}
