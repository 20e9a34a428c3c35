/*
 * Fills CloseLiveDialog's three view fields by looking up their ids in a view tree, and clears
 * them again in unbind. The one-argument constructor searches the dialog's decor view, so the
 * content view must be set first; onCreate does this before ButterKnife.bind. A lookup whose id is
 * missing or has the wrong view type fails instead of leaving the field null.
 */
package com.app.ailebo.activity.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class CloseLiveDialog_ViewBinding implements Unbinder {
  private CloseLiveDialog target;

  @UiThread
  public CloseLiveDialog_ViewBinding(CloseLiveDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseLiveDialog_ViewBinding(CloseLiveDialog target, View source) {
    this.target = target;

    target.baseDialogLeft = Utils.findRequiredViewAsType(source, R.id.base_dialog_left, "field 'baseDialogLeft'", Button.class);
    target.baseDialogRight = Utils.findRequiredViewAsType(source, R.id.base_dialog_right, "field 'baseDialogRight'", Button.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseLiveDialog target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseDialogLeft = null;
    target.baseDialogRight = null;
    target.close = null;
  }
}
