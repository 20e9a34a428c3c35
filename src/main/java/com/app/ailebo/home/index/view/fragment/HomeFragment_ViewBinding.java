/*
 * Fills the home fragment's view fields from its layout and wires five of them to click handlers.
 * Every click except the search icon's goes to onClick, the search icon goes to onViewClicked, and
 * the head image calls both handlers. Each clickable view is also kept here, so unbind can null
 * the fragment's fields and then detach the listeners.
 */
package com.app.ailebo.home.index.view.fragment;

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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * ButterKnife binding for HomeFragment: looks up its views and wires its click handlers.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These View fields exist only so unbind can remove the listeners set below.
   */
  private View flMessageView;

  private View iv_searchView;

  private View iv_sign_inView;

  private View iv_headView;

  private View tv_loginView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step and throws, naming the field, if the
    // id is missing or the view is of another class.
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'homeTabLayout'", CommonTabLayout.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
    // A view that is both a field and a click target is found once as a plain View; castView
    // checks its type for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.fl_message, "field 'flMessage' and method 'onClick'");
    target.flMessage = Utils.castView(view, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
    flMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    iv_searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other clicks in this fragment, the search icon goes to onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'iv_sign_in' and method 'onClick'");
    target.iv_sign_in = Utils.castView(view, R.id.iv_sign_in, "field 'iv_sign_in'", ImageView.class);
    iv_sign_inView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and methods 'onClick', 'onViewClicked'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", SimpleDraweeView.class);
    iv_headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One tap runs both handlers in this order, onClick first, each receiving the same view,
        // so both must handle the iv_head id.
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tv_loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dot image is only looked up; it gets no listener.
    target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing means a second unbind throws instead of repeating the work.
    this.target = null;

    // After this the fragment's view fields are null, so any later code that touches them must
    // check first.
    target.homeTabLayout = null;
    target.homeViewpager = null;
    target.flMessage = null;
    target.iv_search = null;
    target.iv_sign_in = null;
    target.iv_head = null;
    target.tv_login = null;
    target.iv_dot = null;

    // Clearing listeners removes the fragment reference captured by each anonymous listener.
    flMessageView.setOnClickListener(null);
    flMessageView = null;
    iv_searchView.setOnClickListener(null);
    iv_searchView = null;
    iv_sign_inView.setOnClickListener(null);
    iv_sign_inView = null;
    iv_headView.setOnClickListener(null);
    iv_headView = null;
    tv_loginView.setOnClickListener(null);
    tv_loginView = null;
  }
}
