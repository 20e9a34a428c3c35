/*
 * Binds LoginWithCodeFragment's layout: the constructor finds each required view by id and stores
 * typed references in seven fragment fields. Clicks on eight views go to the fragment's
 * onViewClicked with the clicked view, so the handler can tell them apart by id. The clickable
 * views are also held here, including five with no fragment field, so unbind can detach their
 * listeners. Build it after the fragment's view exists, and call unbind once when that view goes
 * away; unbind clears the fields and listeners.
 */
package com.app.ailebo.login.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.dortania.common.baseview.MyCleanEditText;

/**
 * ButterKnife binding for LoginWithCodeFragment: looks up its views and wires its click handlers.
 */
public class LoginWithCodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private LoginWithCodeFragment target;

  /**
   * Held only so unbind can clear the listener; the fragment has its own field for the same view.
   */
  private View ttLoginWithcodeGetcodeView;

  private View ttLoginWithcodeDengluBtnView;

  private View imgcodeloginView;

  private View viewTtLoginWithcodeCloseView;

  private View viewTtLoginWithcodeZhuceView;

  private View viewTtLoginWithcodeGomimaView;

  private View viewTtLoginWithcodeXieyiView;

  private View viewTtLoginWithcodeYinsiView;

  @UiThread
  public LoginWithCodeFragment_ViewBinding(final LoginWithCodeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not that type; the quoted text
    // names the field in the error.
    target.ttLoginWithcodePhone = Utils.findRequiredViewAsType(source, R.id.tt_login_withcode_phone, "field 'ttLoginWithcodePhone'", MyCleanEditText.class);
    target.ttLoginWithcodeCode = Utils.findRequiredViewAsType(source, R.id.tt_login_withcode_code, "field 'ttLoginWithcodeCode'", MyCleanEditText.class);
    // Found once and cast separately because this view is both a field and a click target; the
    // text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tt_login_withcode_getcode, "field 'ttLoginWithcodeGetcode' and method 'onViewClicked'");
    target.ttLoginWithcodeGetcode = Utils.castView(view, R.id.tt_login_withcode_getcode, "field 'ttLoginWithcodeGetcode'", TextView.class);
    ttLoginWithcodeGetcodeView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs its re-enable post, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as a plain EditText, unlike the phone and code fields.
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tt_login_withcode_denglu_btn, "field 'ttLoginWithcodeDengluBtn' and method 'onViewClicked'");
    target.ttLoginWithcodeDengluBtn = Utils.castView(view, R.id.tt_login_withcode_denglu_btn, "field 'ttLoginWithcodeDengluBtn'", Button.class);
    ttLoginWithcodeDengluBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgcodelogin, "field 'imgcodelogin' and method 'onViewClicked'");
    target.imgcodelogin = Utils.castView(view, R.id.imgcodelogin, "field 'imgcodelogin'", Button.class);
    imgcodeloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hidden_rand = Utils.findRequiredViewAsType(source, R.id.hidden_rand, "field 'hidden_rand'", TextView.class);
    // From here on, the views have no fragment field; they are kept only in this binding so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.tt_login_withcode_close, "method 'onViewClicked'");
    viewTtLoginWithcodeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_login_withcode_zhuce, "method 'onViewClicked'");
    viewTtLoginWithcodeZhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_login_withcode_gomima, "method 'onViewClicked'");
    viewTtLoginWithcodeGomimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_login_withcode_xieyi, "method 'onViewClicked'");
    viewTtLoginWithcodeXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_login_withcode_yinsi, "method 'onViewClicked'");
    viewTtLoginWithcodeYinsiView = view;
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
    LoginWithCodeFragment target = this.target;
    // A second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment no longer holds views of a destroyed layout; fragment code must not
    // touch them after unbind.
    target.ttLoginWithcodePhone = null;
    target.ttLoginWithcodeCode = null;
    target.ttLoginWithcodeGetcode = null;
    target.img_code = null;
    target.ttLoginWithcodeDengluBtn = null;
    target.imgcodelogin = null;
    target.hidden_rand = null;

    // Each anonymous listener captured target, so leaving it set would keep the fragment reachable
    // from its old views.
    ttLoginWithcodeGetcodeView.setOnClickListener(null);
    ttLoginWithcodeGetcodeView = null;
    ttLoginWithcodeDengluBtnView.setOnClickListener(null);
    ttLoginWithcodeDengluBtnView = null;
    imgcodeloginView.setOnClickListener(null);
    imgcodeloginView = null;
    viewTtLoginWithcodeCloseView.setOnClickListener(null);
    viewTtLoginWithcodeCloseView = null;
    viewTtLoginWithcodeZhuceView.setOnClickListener(null);
    viewTtLoginWithcodeZhuceView = null;
    viewTtLoginWithcodeGomimaView.setOnClickListener(null);
    viewTtLoginWithcodeGomimaView = null;
    viewTtLoginWithcodeXieyiView.setOnClickListener(null);
    viewTtLoginWithcodeXieyiView = null;
    viewTtLoginWithcodeYinsiView.setOnClickListener(null);
    viewTtLoginWithcodeYinsiView = null;
  }
}
