/*
 * Binds HomePageActivity's header views: a tab indicator and a pager found under sticky-nav layout
 * ids, the title, a PersonalTopPanel, the StickyNavLayout itself and a top bar. Only the back icon
 * is clickable, and its taps go to onClick(View). unbind nulls the six fields, detaches that one
 * listener and throws if called again.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.base.view.StickyNavLayout;
import com.app.ailebo.base.view.tablayout.CommonTabLayout;
import com.app.ailebo.home.personal.panel.PersonalTopPanel;

/**
 * ButterKnife binding for HomePageActivity: looks up its views and wires its click handlers.
 */
public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  private View viewIvBackView;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Searches from the decor view, so the activity's layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // The field names differ from the layout ids here, so renaming either side means changing this
    // lookup. A mismatch throws, naming the field in the message.
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'homeTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Custom views are cast to their own classes, so the layout element must be that class or a
    // subclass, or the type check throws.
    target.panel_my_home_page = Utils.findRequiredViewAsType(source, R.id.panel_my_home_page, "field 'panel_my_home_page'", PersonalTopPanel.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.sn_layout, "field 'layout'", StickyNavLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // The back icon is looked up only to attach the handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTabLayout = null;
    target.viewPager = null;
    target.tv_title = null;
    target.panel_my_home_page = null;
    target.layout = null;
    target.rl_top = null;

    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
  }
}
