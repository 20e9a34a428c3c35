/*
 * Binds YaoQingMaActivity's back button, yaoqingma input field and lingqu button, and sends clicks
 * on both buttons to onViewClicked. The binding holds the two clickable views itself, so unbind
 * can remove their listeners after nulling the activity's fields. this.target doubles as the flag
 * showing that the binding is still active.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * ButterKnife binding for YaoQingMaActivity: looks up its views and wires its click handlers.
 */
public class YaoQingMaActivity_ViewBinding implements Unbinder {
  private YaoQingMaActivity target;

  private View backBtnView;

  private View lingquBtnView;

  @UiThread
  public YaoQingMaActivity_ViewBinding(YaoQingMaActivity target) {
    // The one-argument form binds against the window decor view, so the layout must already be in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoQingMaActivity_ViewBinding(final YaoQingMaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input is bound as a field only, with no listener.
    target.yaoqingmaEdit = Utils.findRequiredViewAsType(source, R.id.yaoqingma_edit, "field 'yaoqingmaEdit'", EditText.class);
    // Throws if the view is missing or, through castView, if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.lingqu_btn, "field 'lingquBtn' and method 'onViewClicked'");
    target.lingquBtn = Utils.castView(view, R.id.lingqu_btn, "field 'lingquBtn'", TextView.class);
    lingquBtnView = view;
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
    YaoQingMaActivity target = this.target;
    // Once the binding is cleared, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.yaoqingmaEdit = null;
    target.lingquBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    lingquBtnView.setOnClickListener(null);
    lingquBtnView = null;
  }
}
