/*
 * Binds PingLunPop's six view fields by id from a source view, checking each view's type, and
 * clears them again on unbind.
 */
package com.app.ailebo.activity.video.pinglun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class PingLunPop_ViewBinding implements Unbinder {
  private PingLunPop target;

  @UiThread
  public PingLunPop_ViewBinding(PingLunPop target, View source) {
    this.target = target;

    target.pinglunCount = Utils.findRequiredViewAsType(source, R.id.pinglun_count, "field 'pinglunCount'", TextView.class);
    target.pinglunClose = Utils.findRequiredViewAsType(source, R.id.pinglun_close, "field 'pinglunClose'", ImageView.class);
    target.pinglunList = Utils.findRequiredViewAsType(source, R.id.pinglun_list, "field 'pinglunList'", ListView.class);
    target.pinglunEditRela = Utils.findRequiredViewAsType(source, R.id.pinglun_edit_rela, "field 'pinglunEditRela'", RelativeLayout.class);
    target.pinglunRefreshFoot = Utils.findRequiredViewAsType(source, R.id.pinglun_refresh_foot, "field 'pinglunRefreshFoot'", ClassicsFooter.class);
    target.pinglunRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pinglun_refreshLayout, "field 'pinglunRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingLunPop target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binder no longer
    // holds on to the popup.
    this.target = null;

    target.pinglunCount = null;
    target.pinglunClose = null;
    target.pinglunList = null;
    target.pinglunEditRela = null;
    target.pinglunRefreshFoot = null;
    target.pinglunRefreshLayout = null;
  }
}
