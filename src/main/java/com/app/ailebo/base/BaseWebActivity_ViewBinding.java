/*
 * Fills BaseWebActivity's title-bar and web-view fields from a view tree and routes taps on the
 * left and close images to the activity's onViewClicked. All binding happens inside the
 * constructor. unbind reverses it by clearing the activity's fields and detaching both click
 * listeners, and it works only once because it nulls target and throws on a second call. The
 * one-argument constructor searches the activity window's decor view, so the activity's content
 * must already be set when it runs.
 */
package com.app.ailebo.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.base.view.webview.MyWebNoScollView;

/**
 * Binding for BaseWebActivity: the title bar and the web view; back and close go to onViewClicked.
 */
public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  /**
   * Kept here so unbind can still detach the left image's listener after the activity's own field
   * has been cleared; viewClose plays the same role for the close image.
   */
  private View viewLeft;

  private View viewClose;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and puts this description in the message, so a
    // layout missing the view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.titlebar_img_left, "field 'titlebarImgLeft' and method 'onViewClicked'");
    target.titlebarImgLeft = Utils.castView(view, R.id.titlebar_img_left, "field 'titlebarImgLeft'", ImageView.class);
    viewLeft = view;
    // ButterKnife's debouncing listener ignores repeated taps that arrive while one is still being
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebarTvCenter = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_center, "field 'titlebarTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_img_close, "field 'titlebarImgClose' and method 'onViewClicked'");
    target.titlebarImgClose = Utils.castView(view, R.id.titlebar_img_close, "field 'titlebarImgClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreementWebview = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'agreementWebview'", MyWebNoScollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarImgLeft = null;
    target.titlebarTvCenter = null;
    target.titlebarImgClose = null;
    target.agreementWebview = null;

    // Listeners are removed through the saved views because the activity fields that pointed at
    // them were nulled just above.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
