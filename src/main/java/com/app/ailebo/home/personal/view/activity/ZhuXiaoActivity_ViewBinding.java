/*
 * Binds ZhuXiaoActivity's check11 box and next button. It sends clicks on the next button, the
 * xieyi view and a third view found by raw id 2131296436 to onViewClicked. Only check11 and
 * nextBtn become activity fields. The three clickable views stay in this binding so unbind can
 * clear their listeners.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * ButterKnife binding for ZhuXiaoActivity: looks up its views and wires its click handlers.
 */
public class ZhuXiaoActivity_ViewBinding implements Unbinder {
  private ZhuXiaoActivity target;

  private View nextBtnView;

  private View viewXieyiView;

  /**
   * Holds the view looked up by a raw numeric id instead of through R.id, so the lookup matches
   * only while the generated resources keep that id.
   */
  private View view2131296436View;

  @UiThread
  public ZhuXiaoActivity_ViewBinding(ZhuXiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuXiaoActivity_ViewBinding(final ZhuXiaoActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a field only; no click listener is attached to it here.
    target.check11 = Utils.findRequiredViewAsType(source, R.id.check11, "field 'check11'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onViewClicked'");
    viewXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; if the view is missing, the lookup throws with the method name in
    // the message.
    view = Utils.findRequiredView(source, 2131296436, "method 'onViewClicked'");
    view2131296436View = view;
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
    ZhuXiaoActivity target = this.target;
    // A second unbind throws, since the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check11 = null;
    target.nextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    viewXieyiView.setOnClickListener(null);
    viewXieyiView = null;
    view2131296436View.setOnClickListener(null);
    view2131296436View = null;
  }
}
