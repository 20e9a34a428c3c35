/*
 * Connects PointsCoinDialog's five view fields to views in its window and disconnects them again.
 * The one-argument constructor searches from the dialog's decor view, so it works only after
 * setContentView has inflated the layout. Each lookup throws if the id is missing or the view has
 * another type. unbind clears the fields once and throws on a second call.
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

public class PointsCoinDialog_ViewBinding implements Unbinder {
  private PointsCoinDialog target;

  @UiThread
  public PointsCoinDialog_ViewBinding(PointsCoinDialog target) {
    // Uses the window's decor view as the root that the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsCoinDialog_ViewBinding(PointsCoinDialog target, View source) {
    this.target = target;

    target.baseDialogTitle = Utils.findRequiredViewAsType(
								    source, R.id.base_dialog_title, "field 'baseDialogTitle'",
								    TextView.class
								  );

    target.baseDialogSubtitle = Utils.findRequiredViewAsType(
								       source, R.id.base_dialog_subtitle, "field 'baseDialogSubtitle'",
								       TextView.class
								     );

    target.baseDialogLeft = Utils.findRequiredViewAsType(
								   source, R.id.base_dialog_left, "field 'baseDialogLeft'",
								   Button.class
								 );

    target.baseDialogRight = Utils.findRequiredViewAsType(
								    source, R.id.base_dialog_right, "field 'baseDialogRight'",
								    Button.class
								  );
    target.base_dialog_coin = Utils.findRequiredViewAsType(source, R.id.base_dialog_coin,
                "field 'base_dialog_coin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsCoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.baseDialogTitle = null;
    target.baseDialogSubtitle = null;
    target.baseDialogLeft = null;
    target.baseDialogRight = null;
    target.base_dialog_coin = null;
  }
}
