/*
 * Assigns LiveSharePop's four row fields from views found under a source view and clears them on
 * unbind. Each lookup is required, so a missing id or wrong view type throws. close is not bound,
 * and no click listeners are installed here. unbind may run only once; a second call throws
 * because target has been set to null.
 */
package com.app.ailebo.activity.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class LiveSharePop_ViewBinding implements Unbinder {
  private LiveSharePop target;

  @UiThread
  public LiveSharePop_ViewBinding(LiveSharePop target, View source) {
    this.target = target;

    target.shareWx = Utils.findRequiredViewAsType(source, R.id.share_wx, "field 'shareWx'", LinearLayout.class);
    target.sharePyq = Utils.findRequiredViewAsType(source, R.id.share_pyq, "field 'sharePyq'", LinearLayout.class);
    target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", LinearLayout.class);
    target.shareJubao = Utils.findRequiredViewAsType(source, R.id.share_jubao, "field 'shareJubao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSharePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWx = null;
    target.sharePyq = null;
    target.shareQq = null;
    target.shareJubao = null;
  }
}
