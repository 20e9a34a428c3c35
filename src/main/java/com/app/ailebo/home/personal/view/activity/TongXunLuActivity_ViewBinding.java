/*
 * Wires the five view fields of TongXunLuActivity to their layout IDs and nulls them again on
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * already be set when it is called.
 */
package com.app.ailebo.home.personal.view.activity;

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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class TongXunLuActivity_ViewBinding implements Unbinder {
  private TongXunLuActivity target;

  @UiThread
  public TongXunLuActivity_ViewBinding(TongXunLuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongXunLuActivity_ViewBinding(TongXunLuActivity target, View source) {
    this.target = target;

    // A view that is missing or of another type fails at once, with the quoted field description
    // in the error message.
    target.refreshHead = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'refreshHead'", MaterialHeader.class);
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refresh_foot, "field 'refreshFoot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongXunLuActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshHead = null;
    target.rcyList = null;
    target.refreshFoot = null;
    target.refreshLayout = null;
    target.title = null;
  }
}
