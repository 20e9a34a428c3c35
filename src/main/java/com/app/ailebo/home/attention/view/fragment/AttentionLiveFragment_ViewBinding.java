/*
 * Binds the views of an AttentionLiveFragment, two TextViews, a MaterialHeader, a
 * SmartRefreshLayout and two RecyclerViews, into its fields from an inflated view tree, and clears
 * them again. The constructor looks up each view by resource id and casts it to the field's type,
 * and the quoted field name is used in the error raised when a view is missing. unbind() is meant
 * to run once, after the view is gone, so the fragment stops holding the views.
 */
package com.app.ailebo.home.attention.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionLiveFragment_ViewBinding implements Unbinder {
  private AttentionLiveFragment target;

  @UiThread
  public AttentionLiveFragment_ViewBinding(AttentionLiveFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the layout has no view with this id, so
    // every id here must exist in the inflated layout.
    target.tvInLive = Utils.findRequiredViewAsType(source, R.id.tv_in_live, "field 'tvInLive'", TextView.class);
    target.tvNoLive = Utils.findRequiredViewAsType(source, R.id.tv_no_live, "field 'tvNoLive'", TextView.class);
    target.liveRefreshHead = Utils.findRequiredViewAsType(source, R.id.live_refresh_head, "field 'liveRefreshHead'", MaterialHeader.class);
    target.liveRefreshLayout = Utils.findRequiredViewAsType(source, R.id.live_refreshLayout, "field 'liveRefreshLayout'", SmartRefreshLayout.class);
    target.rcy_in_live = Utils.findRequiredViewAsType(source, R.id.rcy_in_live, "field 'rcy_in_live'", RecyclerView.class);
    target.rcy_no_live = Utils.findRequiredViewAsType(source, R.id.rcy_no_live, "field 'rcy_no_live'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionLiveFragment target = this.target;
    // A second unbind() fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInLive = null;
    target.tvNoLive = null;
    target.liveRefreshHead = null;
    target.liveRefreshLayout = null;
    target.rcy_in_live = null;
    target.rcy_no_live = null;
  }
}
