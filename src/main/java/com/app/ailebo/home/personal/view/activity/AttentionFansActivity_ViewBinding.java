/*
 * Binds the right-hand frame, right icon, title, tab layout and ViewPager into activity fields and
 * routes taps on the right frame and the back icon to the activity's onClick. Those two views are
 * also kept here so unbind can null the fields and then remove their listeners. unbind runs once;
 * a second call throws.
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
 * ButterKnife binding for AttentionFansActivity: looks up its views and wires its click handlers.
 */
public class AttentionFansActivity_ViewBinding implements Unbinder {
  private AttentionFansActivity target;

  /**
   * Both View fields exist only for unbind to clear their listeners.
   */
  private View fl_rightView;

  private View viewIvBackView;

  @UiThread
  public AttentionFansActivity_ViewBinding(AttentionFansActivity target) {
    // Searches from the decor view, so call after setContentView or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionFansActivity_ViewBinding(final AttentionFansActivity target, View source) {
    this.target = target;

    View view;
    // The right frame is found once; castView checks it is a FrameLayout for the field and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.fl_right, "field 'fl_right' and method 'onClick'");
    target.fl_right = Utils.castView(view, R.id.fl_right, "field 'fl_right'", FrameLayout.class);
    fl_rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick serves both the right frame and back, so it must branch on the view's id.
        target.onClick(p0);
      }
    });
    // The right icon is only a field; taps reach onClick through its enclosing frame only if it
    // does not consume them.
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'homeTabLayout'", CommonTabLayout.class);
    // Throws if the viewpager id is missing or not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The back icon gets only a listener, no activity field.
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
    AttentionFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a second unbind throw.
    this.target = null;

    target.fl_right = null;
    target.iv_right = null;
    target.tv_title = null;
    target.homeTabLayout = null;
    target.viewPager = null;

    // Removing listeners drops the activity reference captured by each anonymous listener.
    fl_rightView.setOnClickListener(null);
    fl_rightView = null;
    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
  }
}
