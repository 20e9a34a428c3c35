/*
 * Binds VideoTrimActivity's stateHolder field to the TextView with id state_holder, found in the
 * window's decor view unless a source view is given, and clears it on unbind.
 */
package com.app.ailebo.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class VideoTrimActivity_ViewBinding implements Unbinder {
  private VideoTrimActivity target;

  @UiThread
  public VideoTrimActivity_ViewBinding(VideoTrimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTrimActivity_ViewBinding(VideoTrimActivity target, View source) {
    this.target = target;

    target.stateHolder = Utils.findRequiredViewAsType(source, R.id.state_holder, "field 'stateHolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTrimActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateHolder = null;
  }
}
