/*
 * Binds the list screen's refresh layout, header, footer, RecyclerView and title into activity
 * fields and routes the back icon's taps to the activity's onClick. unbind nulls those fields and
 * detaches the back listener, and may run only once.
 */
package com.app.ailebo.home.message.view.activity;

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
 * ButterKnife binding for PingLunMessageLstActivity: looks up its views and wires its click handlers.
 */
public class PingLunMessageLstActivity_ViewBinding implements Unbinder {
  private PingLunMessageLstActivity target;

  /**
   * The back icon is kept only here, so unbind can clear its listener.
   */
  private View viewIvBackView;

  @UiThread
  public PingLunMessageLstActivity_ViewBinding(PingLunMessageLstActivity target) {
    // Searches from the decor view, so the content view must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingLunMessageLstActivity_ViewBinding(final PingLunMessageLstActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is of another class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_head = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'refresh_head'", MaterialHeader.class);
    target.refresh_foot = Utils.findRequiredViewAsType(source, R.id.refresh_foot, "field 'refresh_foot'", ClassicsFooter.class);
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBackView = view;
    // The debouncing listener ignores a tap that comes before clicks are re-enabled, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the view and must match it by id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PingLunMessageLstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw.
    this.target = null;

    target.refreshLayout = null;
    target.refresh_head = null;
    target.refresh_foot = null;
    target.rcy_list = null;
    target.tv_title = null;

    // Removing the listener drops the activity reference captured by the anonymous class.
    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
  }
}
