/*
 * Connects RealNameScheduleDialog to its layout under ButterKnife. The constructor finds each
 * bound view inside source, stores it in the dialog's fields, and routes the cancel and real-name
 * buttons to the dialog's onViewClicked. unbind reverses this by clearing those fields and
 * listeners, and it can run only once per binding.
 */
package com.app.ailebo.home.personal.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * ButterKnife binding for RealNameScheduleDialog: looks up its views and wires its click handlers.
 */
public class RealNameScheduleDialog_ViewBinding implements Unbinder {
  private RealNameScheduleDialog target;

  /**
   * Kept here so unbind can still detach the click listeners after it has cleared the dialog's own
   * button fields.
   */
  private View btnCancelView;

  private View btnRealNameView;

  @UiThread
  public RealNameScheduleDialog_ViewBinding(final RealNameScheduleDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has another type, so the
    // layout must contain every bound id.
    target.ivDotResult = Utils.findRequiredViewAsType(source, R.id.iv_dot_result, "field 'ivDotResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.ivDotIng = Utils.findRequiredViewAsType(source, R.id.iv_dot_ing, "field 'ivDotIng'", ImageView.class);
    target.ivDriverIng = Utils.findRequiredViewAsType(source, R.id.iv_driver_ing, "field 'ivDriverIng'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // Both buttons share one handler and pass in the clicked view, so onViewClicked must branch on
    // the view's id. The debouncing listener drops further clicks until the main thread has
    // handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_real_name, "field 'btnRealName' and method 'onViewClicked'");
    target.btnRealName = Utils.castView(view, R.id.btn_real_name, "field 'btnRealName'", Button.class);
    btnRealNameView = view;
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
    RealNameScheduleDialog target = this.target;
    // Clearing target right after this check makes a second unbind call fail here, before any
    // field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDotResult = null;
    target.tvResult = null;
    target.ivDotIng = null;
    target.ivDriverIng = null;
    target.btnCancel = null;
    target.tvData = null;
    target.btnRealName = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnRealNameView.setOnClickListener(null);
    btnRealNameView = null;
  }
}
