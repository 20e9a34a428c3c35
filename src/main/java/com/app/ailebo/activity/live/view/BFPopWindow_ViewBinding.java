/*
 * Binds BFPopWindow's annotated view fields from a root view by id, and clears them again in
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming
 * the field if the id is missing or the view is of another type.
 */
package com.app.ailebo.activity.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class BFPopWindow_ViewBinding implements Unbinder {
  private BFPopWindow target;

  /**
   * Meant to run on the main thread, where the view lookups happen.
   */
  @UiThread
  public BFPopWindow_ViewBinding(BFPopWindow target, View source) {
    this.target = target;

    target.bfMopi = Utils.findRequiredViewAsType(source, R.id.bf_mopi, "field 'bfMopi'", LinearLayout.class);
    target.bfMeibai = Utils.findRequiredViewAsType(source, R.id.bf_meibai, "field 'bfMeibai'", LinearLayout.class);
    target.bfHongrun = Utils.findRequiredViewAsType(source, R.id.bf_hongrun, "field 'bfHongrun'", LinearLayout.class);
    target.bfSeekbar = Utils.findRequiredViewAsType(source, R.id.bf_seekbar, "field 'bfSeekbar'", SeekBar.class);
    target.bfReset = Utils.findRequiredViewAsType(source, R.id.bf_reset, "field 'bfReset'", TextView.class);
    target.bfMopiTv = Utils.findRequiredViewAsType(source, R.id.bf_mopi_tv, "field 'bfMopiTv'", TextView.class);
    target.bfMeibaiTv = Utils.findRequiredViewAsType(source, R.id.bf_meibai_tv, "field 'bfMeibaiTv'", TextView.class);
    target.bfHongrunTv = Utils.findRequiredViewAsType(source, R.id.bf_hongrun_tv, "field 'bfHongrunTv'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this one so that these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields again.
    BFPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bfMopi = null;
    target.bfMeibai = null;
    target.bfHongrun = null;
    target.bfSeekbar = null;
    target.bfReset = null;
    target.bfMopiTv = null;
    target.bfMeibaiTv = null;
    target.bfHongrunTv = null;
  }
}
