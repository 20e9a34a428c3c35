/*
 * Binds the title and bottom button into the activity and routes taps on both the bottom button
 * and the back icon to onViewClicked, which receives the tapped view to tell them apart. unbind
 * nulls the two fields and detaches both listeners, once only.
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

/**
 * ButterKnife binding for ApplyForActivity: looks up its views and wires its click handlers.
 */
public class ApplyForActivity_ViewBinding implements Unbinder {
  private ApplyForActivity target;

  /**
   * Both View fields exist only so unbind can remove their listeners.
   */
  private View btnBottomView;

  private View viewIvBackView;

  @UiThread
  public ApplyForActivity_ViewBinding(ApplyForActivity target) {
    // Uses the decor view as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForActivity_ViewBinding(final ApplyForActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found once as a View; castView checks it is a Button for the field while the same instance
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is only a click target, not an activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.btnBottom = null;

    // Detaching listeners drops the activity reference held by the anonymous classes.
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
  }
}
