package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * Binds the views and click handlers of AddressStoreActivity from the given root view, and releases them on
 * unbind.
 */
public class AddressStoreActivity_ViewBinding implements Unbinder {
  private AddressStoreActivity target;

  private View view_iv_back;

  @UiThread
  public AddressStoreActivity_ViewBinding(AddressStoreActivity target) {
    // The decor view is used as the root, so the content has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressStoreActivity_ViewBinding(final AddressStoreActivity target, View source) {
    this.target = target;

    View view;
    target.viewAddressStore = Utils.findRequiredViewAsType(source, R.id.view_address_store, "field 'viewAddressStore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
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
    AddressStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAddressStore = null;
    target.ivBack = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
