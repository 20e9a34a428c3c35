/*
 * Binds MyCouponsActivity's title, pager, tab layout and right-hand frame, image and text. Taps
 * from two views go to onClick(View): the back icon and a view found by a literal numeric id. Both
 * share one method, so the activity tells them apart by the view it is passed. unbind nulls six
 * fields, detaches both listeners and throws if it has already run.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.base.view.tablayout.CommonTabLayout;

/**
 * ButterKnife binding for MyCouponsActivity: looks up its views and wires its click handlers.
 */
public class MyCouponsActivity_ViewBinding implements Unbinder {
  private MyCouponsActivity target;

  private View viewIvBackView;

  /**
   * Holds the view found by the literal id so unbind can remove its listener; its name carries
   * that number.
   */
  private View view2131296615View;

  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
    // Searches from the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponsActivity_ViewBinding(final MyCouponsActivity target, View source) {
    this.target = target;

    View view;
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'homeTabLayout'", CommonTabLayout.class);
    // fl_right and tv_right are bound as fields without listeners in this binding.
    target.fl_right = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up by a literal integer, not an R.id constant, so it must match an id in the inflated
    // layout or findRequiredView throws.
    view = Utils.findRequiredView(source, 2131296615, "method 'onClick'");
    view2131296615View = view;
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
    MyCouponsActivity target = this.target;
    // Nulling the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_right = null;
    target.tvTitle = null;
    target.viewPager = null;
    target.homeTabLayout = null;
    target.fl_right = null;
    target.tv_right = null;

    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
    // Removing both listeners releases the anonymous handlers that hold the activity.
    view2131296615View.setOnClickListener(null);
    view2131296615View = null;
  }
}
