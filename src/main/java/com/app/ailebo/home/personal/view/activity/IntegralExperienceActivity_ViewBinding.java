/*
 * Binds IntegralExperienceActivity's title, value and notice texts, an experience container, a
 * level label and the right-hand text button. Taps on that button and on the back icon both go to
 * onViewClicked(View), which gets the tapped view so it can choose the action. unbind nulls the
 * eight fields, removes both listeners and throws on a repeat call.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * ButterKnife binding for IntegralExperienceActivity: looks up its views and wires its click handlers.
 */
public class IntegralExperienceActivity_ViewBinding implements Unbinder {
  private IntegralExperienceActivity target;

  /**
   * Same view as target.tvRight, kept here so unbind can still remove its listener after the
   * activity field is nulled.
   */
  private View tvRightView;

  private View viewIvBackView;

  @UiThread
  public IntegralExperienceActivity_ViewBinding(IntegralExperienceActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExperienceActivity_ViewBinding(final IntegralExperienceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvValueNotice = Utils.findRequiredViewAsType(source, R.id.tv_value_notice, "field 'tvValueNotice'", TextView.class);
    // One lookup for tvRight: it is cast for the field, then reused to attach the listener. The
    // description string lists both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the clickable view, but lookup order has no effect, since each id is found on
    // its own in source.
    target.llExperience = Utils.findRequiredViewAsType(source, R.id.ll_experience, "field 'llExperience'", LinearLayout.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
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
    IntegralExperienceActivity target = this.target;
    // Copying to a local and nulling the field makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;
    target.tvNotice = null;
    target.tvDescription = null;
    target.tvValueNotice = null;
    target.tvRight = null;
    target.llExperience = null;
    target.levelTv = null;

    // Detaching the listeners releases the anonymous handlers, which hold the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
  }
}
