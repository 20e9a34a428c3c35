/*
 * Fills LiveMainFragment's video list, its refresh layout with header and footer, and its drag
 * view by looking up each id in the source view. unbind clears all five fields. The fragment must
 * not use these fields after unbind, because they are then null.
 */
package com.app.ailebo.home.index.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.view.drag.DragView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class LiveMainFragment_ViewBinding implements Unbinder {
  private LiveMainFragment target;

  @UiThread
  public LiveMainFragment_ViewBinding(LiveMainFragment target, View source) {
    // The target is kept so that unbind clears the fields of the same fragment that was bound.
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, so a layout without
    // any of these five ids fails at bind time.
    target.rcy_video = Utils.findRequiredViewAsType(source, R.id.rcy_video, "field 'rcy_video'", RecyclerView.class);
    target.videoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refreshLayout, "field 'videoRefreshLayout'", SmartRefreshLayout.class);
    target.videoRefreshHead = Utils.findRequiredViewAsType(source, R.id.video_refresh_head, "field 'videoRefreshHead'", MaterialHeader.class);
    target.videoRefreshFoot = Utils.findRequiredViewAsType(source, R.id.video_refresh_foot, "field 'videoRefreshFoot'", ClassicsFooter.class);
    target.iv_drag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'iv_drag'", DragView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMainFragment target = this.target;
    // Guards against a repeated unbind, because the first call nulls target before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets all five view references to null, so the fragment holds none of them after its view is
    // torn down.
    target.rcy_video = null;
    target.videoRefreshLayout = null;
    target.videoRefreshHead = null;
    target.videoRefreshFoot = null;
    target.iv_drag = null;
  }
}
