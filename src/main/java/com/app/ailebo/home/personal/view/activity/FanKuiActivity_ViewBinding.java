/*
 * Binds FanKuiActivity's text input and submit button, and sends submit taps to the no-argument
 * onViewClicked(). Because the handler gets no view, the activity reads what it needs from its
 * content field. unbind clears both fields, detaches the listener and can be called only once.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * ButterKnife binding for FanKuiActivity: looks up its views and wires its click handlers.
 */
public class FanKuiActivity_ViewBinding implements Unbinder {
  private FanKuiActivity target;

  private View submitView;

  @UiThread
  public FanKuiActivity_ViewBinding(FanKuiActivity target) {
    // Searches from the decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanKuiActivity_ViewBinding(final FanKuiActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    // Submit is needed both as a field and as a click target, so one lookup serves both, and the
    // description string names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FanKuiActivity target = this.target;
    // A repeat unbind throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
