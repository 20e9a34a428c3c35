/*
 * Looks up the address list and add button in the activity's view tree and stores them in the
 * activity's fields. Clicks on the add button and the back icon both go to the single
 * onViewClicked handler, which must tell them apart by the clicked view. The two clickable views
 * are kept here so unbind can detach their listeners. unbind may run only once, and afterwards the
 * activity's view fields are null.
 */
package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * Binds the views and click handlers of AddressListActivity from the given root view, and releases them on
 * unbind.
 */
public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View view_iv_back;
  private View view_add_address;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // The decor view is used as the root, so the content has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.address_list_view = Utils.findRequiredViewAsType(source, R.id.address_list_view, "field 'address_list_view'", ListView.class);
    // findRequiredView throws if the id is absent, so a layout without add_address fails here at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.add_address, "field 'add_address' and method 'onViewClicked'");
    target.add_address = Utils.castView(view, R.id.add_address, "field 'add_address'", Button.class);
    view_add_address = view;
    // The debouncing listener filters rapid repeated clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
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
    AddressListActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_list_view = null;
    target.add_address = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_add_address.setOnClickListener(null);
    view_add_address = null;
  }
}
