/*
 * Looks up the live page's tab strip and ViewPager into the fragment's fields and nulls them again
 * on unbind. No click handlers are set here, so apart from the target no view is kept.
 */
package com.app.ailebo.home.index.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.base.view.tablayout.SlidingTabLayout;

/**
 * ButterKnife binding for HomeLiveFragment: looks up its views and wires its click handlers.
 */
public class HomeLiveFragment_ViewBinding implements Unbinder {
  private HomeLiveFragment target;

  @UiThread
  public HomeLiveFragment_ViewBinding(HomeLiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class.
    target.liveTabs = Utils.findRequiredViewAsType(source, R.id.live_tabs, "field 'liveTabs'", SlidingTabLayout.class);
    target.homeLiveViewpager = Utils.findRequiredViewAsType(source, R.id.home_live_viewpager, "field 'homeLiveViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared here, a second unbind throws.
    this.target = null;

    // The fragment's two fields are null afterwards and must not be used without a check.
    target.liveTabs = null;
    target.homeLiveViewpager = null;
  }
}
