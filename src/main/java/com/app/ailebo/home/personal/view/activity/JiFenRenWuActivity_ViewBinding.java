/*
 * Generated ButterKnife binding that looks up the activity's eight annotated views by id and casts
 * them to their field types. It also sends clicks on back_btn and tixian_btn to onViewClicked
 * through debouncing listeners. unbind clears the fields and detaches the listeners.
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
import com.app.ailebo.base.view.MyListView;

public class JiFenRenWuActivity_ViewBinding implements Unbinder {
  private JiFenRenWuActivity target;

  private View backBtnView;

  private View tixianBtnView;

  @UiThread
  public JiFenRenWuActivity_ViewBinding(JiFenRenWuActivity target) {
    // Searches from the window's decor view, so the content view must already be set. onCreate
    // does this before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenRenWuActivity_ViewBinding(final JiFenRenWuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is not in the layout, so a
    // renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // The two clickable views are kept in fields so unbind can still detach their listeners after
    // the target's fields are nulled.
    backBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread. A fast double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leijiJifenTv = Utils.findRequiredViewAsType(source, R.id.leiji_jifen_tv, "field 'leijiJifenTv'", TextView.class);
    target.keyongJifenTv = Utils.findRequiredViewAsType(source, R.id.keyong_jifen_tv, "field 'keyongJifenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tixian_btn, "field 'tixianBtn' and method 'onViewClicked'");
    target.tixianBtn = Utils.castView(view, R.id.tixian_btn, "field 'tixianBtn'", TextView.class);
    tixianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", MyListView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", MyListView.class);
    target.listview3 = Utils.findRequiredViewAsType(source, R.id.listview3, "field 'listview3'", MyListView.class);
    target.listview4 = Utils.findRequiredViewAsType(source, R.id.listview4, "field 'listview4'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenRenWuActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leijiJifenTv = null;
    target.keyongJifenTv = null;
    target.tixianBtn = null;
    target.listview1 = null;
    target.listview2 = null;
    target.listview3 = null;
    target.listview4 = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tixianBtnView.setOnClickListener(null);
    tixianBtnView = null;
  }
}
