/*
 * Fills MsgDefaultDialog's title, button and text fields from a view hierarchy and clears them on
 * unbind. ButterKnife.bind(this) in the dialog's onCreate resolves this class and searches the
 * dialog's decor view. setContentView must therefore run first, or the required lookups throw.
 * unbind works once; a second call throws because target was nulled.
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

public class MsgDefaultDialog_ViewBinding implements Unbinder {
  private MsgDefaultDialog target;

  @UiThread
  public MsgDefaultDialog_ViewBinding(MsgDefaultDialog target) {
    // Searches the dialog window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDefaultDialog_ViewBinding(MsgDefaultDialog target, View source) {
    this.target = target;

    target.baseDialogTitle = Utils.findRequiredViewAsType(source, R.id.base_dialog_title, "field 'baseDialogTitle'", TextView.class);
    target.baseDialogRight = Utils.findRequiredViewAsType(source, R.id.base_dialog_right, "field 'baseDialogRight'", Button.class);
    target.baseDialogEdit = Utils.findRequiredViewAsType(source, R.id.base_dialog_edit, "field 'baseDialogEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDefaultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseDialogTitle = null;
    target.baseDialogRight = null;
    target.baseDialogEdit = null;
  }
}
