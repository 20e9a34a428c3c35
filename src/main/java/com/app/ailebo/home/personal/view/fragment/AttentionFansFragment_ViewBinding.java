/*
 * ButterKnife binding for AttentionFansFragment. On construction it fills the fragment's four view
 * fields from source, and each view must exist and have the expected type. unbind sets those
 * fields back to null. The fragment keeps this object as its Unbinder. Only the first unbind
 * succeeds, because a second call finds target cleared and throws IllegalStateException.
 */
package com.app.ailebo.home.personal.view.fragment;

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

public class AttentionFansFragment_ViewBinding implements Unbinder {
  private AttentionFansFragment target;

  @UiThread
  public AttentionFansFragment_ViewBinding(AttentionFansFragment target, View source) {
    this.target = target;

    // Fails with the quoted field description if the id is missing or the view has another type.
    target.refreshHead = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'refreshHead'", MaterialHeader.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refresh_foot, "field 'refreshFoot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw.
    this.target = null;

    target.refreshHead = null;
    target.refreshFoot = null;
    target.refreshLayout = null;
    target.rcy_list = null;
  }
}
