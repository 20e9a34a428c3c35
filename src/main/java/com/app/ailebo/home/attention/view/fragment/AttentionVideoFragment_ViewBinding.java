/*
 * Binds the views of an AttentionVideoFragment into its fields: the video RecyclerView, the
 * SmartRefreshLayout, and its MaterialHeader and ClassicsFooter. Each view is looked up by id and
 * cast to its field's type. unbind() sets those fields back to null, and it may run only once.
 */
package com.app.ailebo.home.attention.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class AttentionVideoFragment_ViewBinding implements Unbinder {
  private AttentionVideoFragment target;

  @UiThread
  public AttentionVideoFragment_ViewBinding(AttentionVideoFragment target, View source) {
    this.target = target;

    target.rcy_video = Utils.findRequiredViewAsType(source, R.id.rcy_video, "field 'rcy_video'", RecyclerView.class);
    target.videoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refreshLayout, "field 'videoRefreshLayout'", SmartRefreshLayout.class);
    target.videoRefreshHead = Utils.findRequiredViewAsType(source, R.id.video_refresh_head, "field 'videoRefreshHead'", MaterialHeader.class);
    target.videoRefreshFoot = Utils.findRequiredViewAsType(source, R.id.video_refresh_foot, "field 'videoRefreshFoot'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionVideoFragment target = this.target;
    // Calling unbind() a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_video = null;
    target.videoRefreshLayout = null;
    target.videoRefreshHead = null;
    target.videoRefreshFoot = null;
  }
}
