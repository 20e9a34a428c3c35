/*
 * Wires the address form: it finds the back icon, the name, phone and detail-address inputs, the
 * default radio button and the submit button, and stores them in the activity's fields. Clicks on
 * the back icon, the radio button and the submit button all go to one onViewClicked handler, which
 * has to tell them apart by view. References to these three clickable views are kept so unbind can
 * remove their listeners after nulling the activity's fields. unbind is valid once.
 */
package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * Binds the views and click handlers of CreatAddressActivity from the given root view, and releases them on
 * unbind.
 */
public class CreatAddressActivity_ViewBinding implements Unbinder {
  private CreatAddressActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View view_iv_back;
  private View view_add_address;
  private View view_default_radio;

  @UiThread
  public CreatAddressActivity_ViewBinding(CreatAddressActivity target) {
    // The decor view is used as the root, so the content has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatAddressActivity_ViewBinding(final CreatAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the inflated layout, naming the field
    // or method in the message, so a layout that lacks one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", EditText.class);
    // A tap on the radio button is handled by the RadioButton itself and is also passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.default_radio, "field 'defaultRadio' and method 'onViewClicked'");
    target.defaultRadio = Utils.castView(view, R.id.default_radio, "field 'defaultRadio'", RadioButton.class);
    view_default_radio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onViewClicked'");
    target.addAddress = Utils.castView(view, R.id.add_address, "field 'addAddress'", Button.class);
    view_add_address = view;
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
    CreatAddressActivity target = this.target;
    // Clearing target first makes a second call throw here rather than pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.username = null;
    target.mobile = null;
    target.detailAddress = null;
    target.defaultRadio = null;
    target.addAddress = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_add_address.setOnClickListener(null);
    view_add_address = null;
    view_default_radio.setOnClickListener(null);
    view_default_radio = null;
  }
}
