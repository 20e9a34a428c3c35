/*
 * Connects EditContentActivity's editContent field to the R.id.edit_content view and clears that
 * link again on unbind.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class EditContentActivity_ViewBinding implements Unbinder {
  private EditContentActivity target;

  @UiThread
  public EditContentActivity_ViewBinding(EditContentActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContentActivity_ViewBinding(EditContentActivity target, View source) {
    this.target = target;

    // Required lookup: a missing view or one of the wrong type fails here instead of leaving the
    // field null.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContentActivity target = this.target;
    // Only one unbind is allowed. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
  }
}
