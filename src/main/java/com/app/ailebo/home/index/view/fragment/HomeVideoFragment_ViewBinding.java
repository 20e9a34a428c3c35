/*
 * Binds HomeVideoFragment's tab strip and pager fields to the views with those ids in the given
 * layout, and sets both fields back to null on unbind.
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

public class HomeVideoFragment_ViewBinding implements Unbinder {
  private HomeVideoFragment target;

  @UiThread
  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.videoTabs = Utils.findRequiredViewAsType(source, R.id.video_tabs, "field 'videoTabs'", SlidingTabLayout.class);
    target.homeVideoViewpager = Utils.findRequiredViewAsType(source, R.id.home_video_viewpager, "field 'homeVideoViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoFragment target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTabs = null;
    target.homeVideoViewpager = null;
  }
}
