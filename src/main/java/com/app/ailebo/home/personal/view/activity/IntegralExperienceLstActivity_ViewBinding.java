/*
 * Binds IntegralExperienceLstActivity's title, list, and SmartRefreshLayout with its header and
 * footer, and sends back-icon taps to the no-argument onViewClicked(). Only that icon gets a
 * listener, so it is the only view kept here. unbind clears the five fields, detaches the listener
 * and cannot be repeated.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * ButterKnife binding for IntegralExperienceLstActivity: looks up its views and wires its click handlers.
 */
public class IntegralExperienceLstActivity_ViewBinding implements Unbinder {
  private IntegralExperienceLstActivity target;

  private View viewIvBackView;

  @UiThread
  public IntegralExperienceLstActivity_ViewBinding(IntegralExperienceLstActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExperienceLstActivity_ViewBinding(final IntegralExperienceLstActivity target, View source) {
    this.target = target;

    View view;
    // The header and footer are bound as their own fields besides the refresh layout, so each must
    // exist in the layout under its id or binding throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshHead = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'refreshHead'", MaterialHeader.class);
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refresh_foot, "field 'refreshFoot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // There is no activity field for the back icon; the view is found only to attach the handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExperienceLstActivity target = this.target;
    // Throws on a second call, since the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshHead = null;
    target.rcyList = null;
    target.refreshFoot = null;
    target.refreshLayout = null;

    // Removing the listener drops the handler's captured reference to the activity.
    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
  }
}
