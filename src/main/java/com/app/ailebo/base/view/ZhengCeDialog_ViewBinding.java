/*
 * Binds the five views of ZhengCeDialog by resource id into its fields, and clears them in unbind.
 * Lookups either start from a given root view or from the dialog window's decor view.
 */
package com.app.ailebo.base.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class ZhengCeDialog_ViewBinding implements Unbinder {
  private ZhengCeDialog target;

  @UiThread
  public ZhengCeDialog_ViewBinding(ZhengCeDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content view must already
    // be set for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhengCeDialog_ViewBinding(ZhengCeDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view is of another class.
    target.baseDialogTitle = Utils.findRequiredViewAsType(source, R.id.base_dialog_title, "field 'baseDialogTitle'", TextView.class);
    target.baseDialogSubtitle = Utils.findRequiredViewAsType(source, R.id.base_dialog_subtitle, "field 'baseDialogSubtitle'", TextView.class);
    target.baseDialogLeft = Utils.findRequiredViewAsType(source, R.id.base_dialog_left, "field 'baseDialogLeft'", Button.class);
    target.baseDialogRight = Utils.findRequiredViewAsType(source, R.id.base_dialog_right, "field 'baseDialogRight'", Button.class);
    target.baseDialogLine = Utils.findRequiredViewAsType(source, R.id.base_dialog_line, "field 'baseDialogLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengCeDialog target = this.target;
    // Throws on a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseDialogTitle = null;
    target.baseDialogSubtitle = null;
    target.baseDialogLeft = null;
    target.baseDialogRight = null;
    target.baseDialogLine = null;
  }
}
