/*
 * Connects BindWxActivity's back and bind views to its fields, and sends taps on both to one
 * onViewClicked(View), which must tell them apart by the view it is given. The constructor looks
 * up every view and attaches the listeners. unbind later detaches them and works only once per
 * instance.
 */
package com.app.ailebo.home.personal.view.activity;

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
 * ButterKnife binding for BindWxActivity: looks up its views and wires its click handlers.
 */
public class BindWxActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the activity's fields can be cleared; a null here marks the binding as
   * already used up.
   */
  private BindWxActivity target;

  private View backBtnView;

  private View bindBtnView;

  @UiThread
  public BindWxActivity_ViewBinding(BindWxActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWxActivity_ViewBinding(final BindWxActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // Kept in its own field so unbind can remove the listener from this same view after the
    // activity's field is nulled.
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_btn, "field 'bindBtn' and method 'onViewClicked'");
    target.bindBtn = Utils.castView(view, R.id.bind_btn, "field 'bindBtn'", TextView.class);
    bindBtnView = view;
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
    BindWxActivity target = this.target;
    // The target is copied to a local before the field is nulled, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.bindBtn = null;

    // Each anonymous listener captured the activity, so removing them lets the views stop
    // referencing it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
  }
}
