/*
 * Connects AiHaoPopWindow's two text views and its grid to its fields by id inside the given
 * source view; no click handlers are wired here. unbind sets those three fields to null and throws
 * if it is called a second time.
 */
package com.app.ailebo.home.personal.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * ButterKnife binding for AiHaoPopWindow: looks up its views and wires its click handlers.
 */
public class AiHaoPopWindow_ViewBinding implements Unbinder {
  private AiHaoPopWindow target;

  @UiThread
  public AiHaoPopWindow_ViewBinding(AiHaoPopWindow target, View source) {
    this.target = target;

    // These lookups throw when an id is missing from source or its view has another type, so the
    // window's layout must hold all three.
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.aihaoGridview = Utils.findRequiredViewAsType(source, R.id.aihao_gridview, "field 'aihaoGridview'", GridView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiHaoPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.aihaoGridview = null;
    target.tvCancle = null;
  }
}
