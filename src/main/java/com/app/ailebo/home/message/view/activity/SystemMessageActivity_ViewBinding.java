/*
 * Binds the system message screen's refresh layout, footer, header, RecyclerView and title into
 * activity fields and wires the back icon to the activity's onClick. unbind nulls those fields and
 * detaches the listener; it works once and throws on a repeat.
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
 * ButterKnife binding for SystemMessageActivity: looks up its views and wires its click handlers.
 */
public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  /**
   * The back icon is held only here, for unbind to clear.
   */
  private View viewIvBackView;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Lookups start at the decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view's class differs, naming the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_foot = Utils.findRequiredViewAsType(source, R.id.refresh_foot, "field 'refresh_foot'", ClassicsFooter.class);
    target.refresh_head = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'refresh_head'", MaterialHeader.class);
    target.rcy_message = Utils.findRequiredViewAsType(source, R.id.rcy_message, "field 'rcy_message'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBackView = view;
    // A second tap before clicks are re-enabled is ignored, so the handler runs once per double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the view and must distinguish it by id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.refreshLayout = null;
    target.refresh_foot = null;
    target.refresh_head = null;
    target.rcy_message = null;
    target.tv_title = null;

    // The listener is removed so the view no longer reaches the activity through it.
    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
  }
}
