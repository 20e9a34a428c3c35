/*
 * Binds LoginWithPwdFragment's layout: four views go into fragment fields, and seven views route
 * their clicks to the fragment's onViewClicked, passing the clicked view. Five of the clickable
 * views have no fragment field and are held only here, beside the other clickable views, so unbind
 * can strip every listener. Create it once the fragment's view exists; unbind, called once,
 * reverses all of it and throws on a second call.
 */
package com.app.ailebo.login.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.dortania.common.baseview.MyCleanEditText;

/**
 * ButterKnife binding for LoginWithPwdFragment: looks up its views and wires its click handlers.
 */
public class LoginWithPwdFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then treats null as already unbound.
   */
  private LoginWithPwdFragment target;

  private View ttLoginWithpwdDengluBtnView;

  private View ttLoginWithpwdFindView;

  private View viewTtLoginWithpwdCloseView;

  /**
   * Bound from R.id.tt_login_withcode, an id without the withpwd prefix that the other views here
   * use.
   */
  private View viewTtLoginWithcodeView;

  private View viewTtLoginWithpwdZhuceView;

  private View viewTtLoginWithpwdXieyiView;

  private View viewTtLoginWithpwdYinsiView;

  @UiThread
  public LoginWithPwdFragment_ViewBinding(final LoginWithPwdFragment target, View source) {
    this.target = target;

    View view;
    // The phone and password inputs are field-only; neither gets a listener.
    target.ttLoginWithpwdPhone = Utils.findRequiredViewAsType(source, R.id.tt_login_withpwd_phone, "field 'ttLoginWithpwdPhone'", MyCleanEditText.class);
    target.ttLoginWithpwdPwd = Utils.findRequiredViewAsType(source, R.id.tt_login_withpwd_pwd, "field 'ttLoginWithpwdPwd'", MyCleanEditText.class);
    // A missing id or wrong view type throws here, during binding, rather than at first use.
    view = Utils.findRequiredView(source, R.id.tt_login_withpwd_denglu_btn, "field 'ttLoginWithpwdDengluBtn' and method 'onViewClicked'");
    target.ttLoginWithpwdDengluBtn = Utils.castView(view, R.id.tt_login_withpwd_denglu_btn, "field 'ttLoginWithpwdDengluBtn'", Button.class);
    ttLoginWithpwdDengluBtnView = view;
    // Debounced: after one click on any debounced view, further clicks are dropped until the main
    // thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_login_withpwd_find, "field 'ttLoginWithpwdFind' and method 'onViewClicked'");
    target.ttLoginWithpwdFind = Utils.castView(view, R.id.tt_login_withpwd_find, "field 'ttLoginWithpwdFind'", TextView.class);
    ttLoginWithpwdFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the next four views are only click targets, with nothing stored in the fragment.
    view = Utils.findRequiredView(source, R.id.tt_login_withpwd_close, "method 'onViewClicked'");
    viewTtLoginWithpwdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_login_withcode, "method 'onViewClicked'");
    viewTtLoginWithcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_login_withpwd_zhuce, "method 'onViewClicked'");
    viewTtLoginWithpwdZhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_login_withpwd_xieyi, "method 'onViewClicked'");
    viewTtLoginWithpwdXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_login_withpwd_yinsi, "method 'onViewClicked'");
    viewTtLoginWithpwdYinsiView = view;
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
    LoginWithPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above stops any repeat call.
    this.target = null;

    // Fragment code that reads these fields after unbind gets null.
    target.ttLoginWithpwdPhone = null;
    target.ttLoginWithpwdPwd = null;
    target.ttLoginWithpwdDengluBtn = null;
    target.ttLoginWithpwdFind = null;

    // Detaching matters because each listener holds target; a view outliving the binding would
    // otherwise keep the fragment alive.
    ttLoginWithpwdDengluBtnView.setOnClickListener(null);
    ttLoginWithpwdDengluBtnView = null;
    ttLoginWithpwdFindView.setOnClickListener(null);
    ttLoginWithpwdFindView = null;
    viewTtLoginWithpwdCloseView.setOnClickListener(null);
    viewTtLoginWithpwdCloseView = null;
    viewTtLoginWithcodeView.setOnClickListener(null);
    viewTtLoginWithcodeView = null;
    viewTtLoginWithpwdZhuceView.setOnClickListener(null);
    viewTtLoginWithpwdZhuceView = null;
    viewTtLoginWithpwdXieyiView.setOnClickListener(null);
    viewTtLoginWithpwdXieyiView = null;
    viewTtLoginWithpwdYinsiView.setOnClickListener(null);
    viewTtLoginWithpwdYinsiView = null;
  }
}
