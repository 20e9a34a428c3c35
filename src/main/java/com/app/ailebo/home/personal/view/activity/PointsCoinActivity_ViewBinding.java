/*
 * Binds PointsCoinActivity's views from its layout and sends clicks on the OK button and the
 * tv_all view to its onViewClicked, which receives the clicked view to tell the two apart. The
 * constructor fills the activity's fields and keeps both clickable views in this object, so unbind
 * can detach their listeners later. Unbind may run only once, and afterwards the activity's view
 * fields are null.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * ButterKnife binding for PointsCoinActivity: looks up its views and wires its click handlers.
 */
public class PointsCoinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where its null value marks the binding as already
   * cleared.
   */
  private PointsCoinActivity target;

  private View btn_okView;

  private View viewTvAllView;

  @UiThread
  public PointsCoinActivity_ViewBinding(PointsCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsCoinActivity_ViewBinding(final PointsCoinActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    // This view is stored in target.btn_ok and also given a listener, so it is looked up once as a
    // plain view and then cast.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btn_okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    // tv_all has no field on the activity, so only this binding holds it, which lets unbind clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    viewTvAllView = view;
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
    PointsCoinActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.btn_ok = null;
    target.tv_points = null;

    btn_okView.setOnClickListener(null);
    btn_okView = null;
    viewTvAllView.setOnClickListener(null);
    viewTvAllView = null;
  }
}
