/*
 * Assigns ConfirmTextDialog's four view fields from their ids and sets them to null in unbind. The
 * one-argument constructor searches the dialog's decor view, so the content view must already be
 * set; onCreate does this before calling ButterKnife.bind. Each lookup needs the id to exist with
 * the matching type, and the message view is looked up as a TextView.
 */
package com.app.ailebo.activity.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class ConfirmTextDialog_ViewBinding implements Unbinder {
  private ConfirmTextDialog target;

  @UiThread
  public ConfirmTextDialog_ViewBinding(ConfirmTextDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmTextDialog_ViewBinding(ConfirmTextDialog target, View source) {
    this.target = target;

    target.baseDialogTitle = Utils.findRequiredViewAsType(source, R.id.base_dialog_title, "field 'baseDialogTitle'", TextView.class);
    target.baseDialogLeft = Utils.findRequiredViewAsType(source, R.id.base_dialog_left, "field 'baseDialogLeft'", Button.class);
    target.baseDialogRight = Utils.findRequiredViewAsType(source, R.id.base_dialog_right, "field 'baseDialogRight'", Button.class);
    target.baseDialogEdit = Utils.findRequiredViewAsType(source, R.id.base_dialog_edit, "field 'baseDialogEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmTextDialog target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseDialogTitle = null;
    target.baseDialogLeft = null;
    target.baseDialogRight = null;
    target.baseDialogEdit = null;
  }
}
