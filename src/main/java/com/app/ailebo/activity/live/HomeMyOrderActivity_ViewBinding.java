/*
 * Binds the order screen: the back icon, the order list and a layout named all are looked up in
 * the given root and stored on the activity. Clicks on the back icon go to onViewClicked. Only
 * that one view gets a listener, so unbind clears the three fields and that single listener, and
 * it must run only once.
 */
package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * Binds the views and click handlers of HomeMyOrderActivity from the given root view, and releases them on
 * unbind.
 */
public class HomeMyOrderActivity_ViewBinding implements Unbinder {
  private HomeMyOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view_iv_back;

  @UiThread
  public HomeMyOrderActivity_ViewBinding(HomeMyOrderActivity target) {
    // The decor view is used as the root, so the content has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMyOrderActivity_ViewBinding(final HomeMyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks iv_back or if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", ListView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMyOrderActivity target = this.target;
    // Clearing target first makes a second unbind throw on the line above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.orderList = null;
    target.all = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
