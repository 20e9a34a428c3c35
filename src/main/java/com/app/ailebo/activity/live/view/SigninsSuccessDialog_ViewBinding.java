package com.app.ailebo.activity.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * Binds the views and click handlers of SigninsSuccessDialog from the given root view, and releases them on
 * unbind.
 */
public class SigninsSuccessDialog_ViewBinding implements Unbinder {
  private SigninsSuccessDialog target;

  private View view_iv_close;

  @UiThread
  public SigninsSuccessDialog_ViewBinding(SigninsSuccessDialog target) {
    // The decor view is used as the root, so the content has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninsSuccessDialog_ViewBinding(final SigninsSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.Tv_integral = Utils.findRequiredViewAsType(source, R.id.Tv_integral, "field 'Tv_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view_iv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SigninsSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Tv_integral = null;
    target.iv_close = null;

    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
  }
}
