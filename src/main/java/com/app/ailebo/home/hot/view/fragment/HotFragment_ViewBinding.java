/*
 * Links HotFragment's six view fields to views found in its inflated layout, and routes clicks on
 * the login text to HotFragment.onClick. It is created when HotFragment calls ButterKnife.bind in
 * onCreateView, and unbind undoes every link when HotFragment calls it in onDestroyView.
 */
package com.app.ailebo.home.hot.view.fragment;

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

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  /**
   * Kept so that unbind can detach the click listener from the login view.
   */
  private View tvLoginView;

  @UiThread
  public HotFragment_ViewBinding(final HotFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has another type; the quoted text names the
    // field in that error.
    target.rcy_video = Utils.findRequiredViewAsType(source, R.id.rcy_video, "field 'rcy_video'", RecyclerView.class);
    target.videoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refreshLayout, "field 'videoRefreshLayout'", SmartRefreshLayout.class);
    target.videoRefreshHead = Utils.findRequiredViewAsType(source, R.id.video_refresh_head, "field 'videoRefreshHead'", MaterialHeader.class);
    target.videoRefreshFoot = Utils.findRequiredViewAsType(source, R.id.video_refresh_foot, "field 'videoRefreshFoot'", ClassicsFooter.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    // Uses the debouncing listener, so a click that follows another too quickly does not reach
    // onClick.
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
    HotFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes HotFragment's null checks on videoRefreshLayout skip work once
    // the view is gone.
    target.rcy_video = null;
    target.videoRefreshLayout = null;
    target.videoRefreshHead = null;
    target.videoRefreshFoot = null;
    target.tv_title = null;
    target.tv_login = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
