package com.app.ailebo.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.base.view.tablayout.CommonBottomTabLayout;

/**
 * ButterKnife binding for HomeActivity: looks up its views and wires its click handlers.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View mainLiveBtnView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llBottomTab = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tab, "field 'llBottomTab'", CommonBottomTabLayout.class);
    view = Utils.findRequiredView(source, R.id.main_live_btn, "field 'mainLiveBtn' and method 'onViewClicked'");
    target.mainLiveBtn = Utils.castView(view, R.id.main_live_btn, "field 'mainLiveBtn'", ImageView.class);
    mainLiveBtnView = view;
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
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llBottomTab = null;
    target.mainLiveBtn = null;

    mainLiveBtnView.setOnClickListener(null);
    mainLiveBtnView = null;
  }
}
