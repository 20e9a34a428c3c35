/*
 * Binds RealNameActivity's title, submit button, tv_xy text, name and ID inputs and back arrow.
 * Clicks on the button, tv_xy and the back arrow all go to the activity's single onClick method.
 * The views that get listeners are also held here so unbind can remove the listeners. After unbind
 * the activity's bound fields are null and this binding cannot be reused.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.dortania.common.baseview.MyCleanEditText;

/**
 * ButterKnife binding for RealNameActivity: looks up its views and wires its click handlers.
 */
public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View btn_real_nameView;

  private View tv_xyView;

  private View viewIvBackView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field is btn_real_name but the layout id is btn_bottom; the description string names the
    // field, so a missing view reports which field failed.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btn_real_name' and method 'onClick'");
    target.btn_real_name = Utils.castView(view, R.id.btn_bottom, "field 'btn_real_name'", Button.class);
    btn_real_nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xy, "field 'tv_xy' and method 'onClick'");
    target.tv_xy = Utils.castView(view, R.id.tv_xy, "field 'tv_xy'", TextView.class);
    tv_xyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", MyCleanEditText.class);
    target.edit_id = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'edit_id'", MyCleanEditText.class);
    // The back arrow is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // Guards against a second unbind, when this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_real_name = null;
    target.tv_xy = null;
    target.edit_name = null;
    target.edit_id = null;

    // Listeners are detached as well as fields nulled, so the views stop holding the anonymous
    // listeners that each refer to the activity.
    btn_real_nameView.setOnClickListener(null);
    btn_real_nameView = null;
    tv_xyView.setOnClickListener(null);
    tv_xyView = null;
    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
  }
}
