/*
 * Fills SendSmsDialog's title, two button fields and EditText field from a view hierarchy, and
 * clears them on unbind. The lookups search the dialog's decor view, so the content view must
 * already be set; onCreate calls ButterKnife.bind(this) after setContentView. Each lookup is
 * required, so a missing id or wrong type throws. unbind works once; a second call throws because
 * target was nulled.
 */
package com.app.ailebo.activity.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class SendSmsDialog_ViewBinding implements Unbinder {
  private SendSmsDialog target;

  @UiThread
  public SendSmsDialog_ViewBinding(SendSmsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendSmsDialog_ViewBinding(SendSmsDialog target, View source) {
    this.target = target;

    target.baseDialogTitle = Utils.findRequiredViewAsType(source, R.id.base_dialog_title, "field 'baseDialogTitle'", TextView.class);
    target.baseDialogLeft = Utils.findRequiredViewAsType(source, R.id.base_dialog_left, "field 'baseDialogLeft'", Button.class);
    target.baseDialogRight = Utils.findRequiredViewAsType(source, R.id.base_dialog_right, "field 'baseDialogRight'", Button.class);
    // base_dialog_edit must be an EditText, since the dialog reads the user's text from it.
    target.baseDialogEdit = Utils.findRequiredViewAsType(source, R.id.base_dialog_edit, "field 'baseDialogEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendSmsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseDialogTitle = null;
    target.baseDialogLeft = null;
    target.baseDialogRight = null;
    target.baseDialogEdit = null;
  }
}
