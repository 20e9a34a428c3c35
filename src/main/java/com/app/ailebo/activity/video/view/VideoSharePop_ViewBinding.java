/*
 * A Butter Knife binder for VideoSharePop. The constructor looks up the annotated views in source
 * by id, requires each one to exist with the given type, and writes them into the target's fields;
 * unbind clears those fields again. shareCollectTv and close have no binding here and are left to
 * the popup's own lookups.
 */
package com.app.ailebo.activity.video.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class VideoSharePop_ViewBinding implements Unbinder {
  private VideoSharePop target;

  @UiThread
  public VideoSharePop_ViewBinding(VideoSharePop target, View source) {
    // Keeps the target so unbind can null its fields; findRequiredViewAsType throws, quoting the
    // field name, if a view is missing or has another type.
    this.target = target;

    target.shareWx = Utils.findRequiredViewAsType(source, R.id.share_wx, "field 'shareWx'", LinearLayout.class);
    target.sharePyq = Utils.findRequiredViewAsType(source, R.id.share_pyq, "field 'sharePyq'", LinearLayout.class);
    target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", LinearLayout.class);
    target.shareZone = Utils.findRequiredViewAsType(source, R.id.share_zone, "field 'shareZone'", LinearLayout.class);
    target.shareJubao = Utils.findRequiredViewAsType(source, R.id.share_jubao, "field 'shareJubao'", LinearLayout.class);
    target.shareSoucang = Utils.findRequiredViewAsType(source, R.id.share_soucang, "field 'shareSoucang'", LinearLayout.class);
    target.shareXiazai = Utils.findRequiredViewAsType(source, R.id.share_xiazai, "field 'shareXiazai'", LinearLayout.class);
    target.shareDelete = Utils.findRequiredViewAsType(source, R.id.share_delete, "field 'shareDelete'", LinearLayout.class);
    target.shareCollectImg = Utils.findRequiredViewAsType(source, R.id.share_collect_img, "field 'shareCollectImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSharePop target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWx = null;
    target.sharePyq = null;
    target.shareQq = null;
    target.shareZone = null;
    target.shareJubao = null;
    target.shareSoucang = null;
    target.shareXiazai = null;
    target.shareDelete = null;
    target.shareCollectImg = null;
  }
}
