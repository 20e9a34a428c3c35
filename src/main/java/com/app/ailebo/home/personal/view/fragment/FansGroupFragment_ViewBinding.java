/*
 * Looks up the four view fields of FansGroupFragment by id in the inflated layout, and nulls them
 * again on unbind.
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

public class FansGroupFragment_ViewBinding implements Unbinder {
  private FansGroupFragment target;

  @UiThread
  public FansGroupFragment_ViewBinding(FansGroupFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.refreshHead = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'refreshHead'", MaterialHeader.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refresh_foot, "field 'refreshFoot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansGroupFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so this binding holds no reference to
    // the fragment afterward.
    this.target = null;

    target.refreshHead = null;
    target.refreshFoot = null;
    target.refreshLayout = null;
    target.rcy_list = null;
  }
}
