/*
 * Connects RegisterActivity to its layout: the constructors look up views by id under a root view,
 * store them in the activity's fields and attach click listeners that forward to onViewClicked.
 * The clickable views are also kept here so unbind can detach their listeners after clearing the
 * activity's fields. The login view gets only a listener, since the activity has no field for it.
 */
package com.app.ailebo.login.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.dortania.common.baseview.MyCleanEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses that to detect a second call.
   */
  private RegisterActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View ttRegisterGetcodeView;
  private View ttRegisterBtnView;
  private View ttRegisterXieyiView;
  private View ttRegisterYinsiView;
  private View imgcodeView;
  private View ttRegisterLoginView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the layout must already be set, as onCreate does
    // with setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.ttRegisterClose = Utils.findRequiredViewAsType(source, R.id.tt_register_close, "field 'ttRegisterClose'", ImageView.class);
    target.ttRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tt_register_phone, "field 'ttRegisterPhone'", MyCleanEditText.class);
    // For each clickable view: find it once, cast it for the activity field, and keep the plain
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.tt_register_getcode, "field 'ttRegisterGetcode' and method 'onViewClicked'");
    target.ttRegisterGetcode = Utils.castView(view, R.id.tt_register_getcode, "field 'ttRegisterGetcode'", TextView.class);
    ttRegisterGetcodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ttRegisterCode = Utils.findRequiredViewAsType(source, R.id.tt_register_code, "field 'ttRegisterCode'", MyCleanEditText.class);
    target.ttRegisterPwd = Utils.findRequiredViewAsType(source, R.id.tt_register_pwd, "field 'ttRegisterPwd'", MyCleanEditText.class);
    view = Utils.findRequiredView(source, R.id.tt_register_btn, "field 'ttRegisterBtn' and method 'onViewClicked'");
    target.ttRegisterBtn = Utils.castView(view, R.id.tt_register_btn, "field 'ttRegisterBtn'", Button.class);
    ttRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ttRegisterSecondPwd = Utils.findRequiredViewAsType(source, R.id.tt_register_second_pwd, "field 'ttRegisterSecondPwd'", MyCleanEditText.class);
    target.ttRegisterYaoqingma = Utils.findRequiredViewAsType(source, R.id.tt_register_yaoqingma, "field 'ttRegisterYaoqingma'", MyCleanEditText.class);
    view = Utils.findRequiredView(source, R.id.tt_register_xieyi, "field 'ttRegisterXieyi' and method 'onViewClicked'");
    target.ttRegisterXieyi = Utils.castView(view, R.id.tt_register_xieyi, "field 'ttRegisterXieyi'", TextView.class);
    ttRegisterXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_register_yinsi, "field 'ttRegisterYinsi' and method 'onViewClicked'");
    target.ttRegisterYinsi = Utils.castView(view, R.id.tt_register_yinsi, "field 'ttRegisterYinsi'", TextView.class);
    ttRegisterYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgcode, "field 'imgcode' and method 'onViewClicked'");
    target.imgcode = Utils.castView(view, R.id.imgcode, "field 'imgcode'", Button.class);
    imgcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yzimgcode and hidden_rand get no listener; onViewClicked only reads their text for the
    // image-code comparison.
    target.yzimgcode = Utils.findRequiredViewAsType(source, R.id.yzimgcode, "field 'yzimgcode'", TextView.class);
    target.hidden_rand = Utils.findRequiredViewAsType(source, R.id.hidden_rand, "field 'hidden_rand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tt_register_login, "method 'onViewClicked'");
    ttRegisterLoginView = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is set to null before anything
    // else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so RegisterActivity code running later must
    // not rely on them.
    target.ttRegisterClose = null;
    target.ttRegisterPhone = null;
    target.ttRegisterGetcode = null;
    target.ttRegisterCode = null;
    target.ttRegisterPwd = null;
    target.ttRegisterBtn = null;
    target.ttRegisterSecondPwd = null;
    target.ttRegisterYaoqingma = null;
    target.ttRegisterXieyi = null;
    target.ttRegisterYinsi = null;
    target.imgcode = null;
    target.yzimgcode = null;
    target.hidden_rand = null;

    // Removing the listeners drops the views' references to the activity held through the
    // forwarding listeners.
    ttRegisterGetcodeView.setOnClickListener(null);
    ttRegisterGetcodeView = null;
    ttRegisterBtnView.setOnClickListener(null);
    ttRegisterBtnView = null;
    ttRegisterXieyiView.setOnClickListener(null);
    ttRegisterXieyiView = null;
    ttRegisterYinsiView.setOnClickListener(null);
    ttRegisterYinsiView = null;
    imgcodeView.setOnClickListener(null);
    imgcodeView = null;
    ttRegisterLoginView.setOnClickListener(null);
    ttRegisterLoginView = null;
  }
}
