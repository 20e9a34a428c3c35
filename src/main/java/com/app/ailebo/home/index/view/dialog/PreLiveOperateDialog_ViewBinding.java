/*
 * Looks up four clickable views in the dialog's layout and routes every tap on them to the
 * dialog's single onViewClicked handler through debouncing listeners. The views are kept only
 * here, not on the dialog, so that unbind can remove their listeners. unbind may run once; a
 * second call throws.
 */
package com.app.ailebo.home.index.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * ButterKnife binding for PreLiveOperateDialog: looks up its views and wires its click handlers.
 */
public class PreLiveOperateDialog_ViewBinding implements Unbinder {
  private PreLiveOperateDialog target;

  /**
   * Held only so unbind can clear this view's listener; the dialog gets no field for it.
   */
  private View viewTvEditReserveView;

  private View viewTvLiveNowView;

  private View viewTvCancelReserveView;

  private View viewIvCloseView;

  @UiThread
  public PreLiveOperateDialog_ViewBinding(final PreLiveOperateDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_edit_reserve, "method 'onViewClicked'");
    viewTvEditReserveView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the main thread re-enables
    // clicks after the previous one, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share this handler, so it must tell them apart by the id of the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_now, "method 'onViewClicked'");
    viewTvLiveNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_reserve, "method 'onViewClicked'");
    viewTvCancelReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvCloseView = view;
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
    // Copying target to a local and then nulling the field lets a repeated unbind be detected and
    // rejected.
    PreLiveOperateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous class that captured the dialog, so the views stop
    // referring to it.
    viewTvEditReserveView.setOnClickListener(null);
    viewTvEditReserveView = null;
    viewTvLiveNowView.setOnClickListener(null);
    viewTvLiveNowView = null;
    viewTvCancelReserveView.setOnClickListener(null);
    viewTvCancelReserveView = null;
    viewIvCloseView.setOnClickListener(null);
    viewIvCloseView = null;
  }
}
