/*
 * Binds TiXianActivity's back button, name and amount texts and tixian button, and sends clicks on
 * both buttons to onViewClicked, which receives the clicked view. The clickable views are kept
 * here until unbind, which nulls the activity's four fields and clears both listeners. Unbind may
 * run only once.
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
 * ButterKnife binding for TiXianActivity: looks up its views and wires its click handlers.
 */
public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  private View backBtnView;

  private View tixianBtnView;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Searches the whole window decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain view and then cast to ImageView, because the same view gets both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // dispatched, so one tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tixian_btn, "field 'tixianBtn' and method 'onViewClicked'");
    target.tixianBtn = Utils.castView(view, R.id.tixian_btn, "field 'tixianBtn'", TextView.class);
    tixianBtnView = view;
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
    TiXianActivity target = this.target;
    // A second call throws, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.tixianBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tixianBtnView.setOnClickListener(null);
    tixianBtnView = null;
  }
}
