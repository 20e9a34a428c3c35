/*
 * Connects FindPassWordActivity's annotated fields to the views in its layout and sends clicks on
 * four of them to onViewClicked. The constructor looks up each id in the source view, casts it to
 * the field's type, and where a click method is bound it attaches a listener and keeps the view in
 * a field. unbind reverses this by clearing the target's view fields and removing the four
 * listeners, and it may run only once.
 */
package com.app.ailebo.login.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.dortania.common.baseview.MyCleanEditText;

public class FindPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private FindPassWordActivity target;

  /**
   * These fields keep the click-bound views so unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View view2131297429;

  private View view2131297432;

  private View view2131297425;

  private View view2131296716;

  @UiThread
  public FindPassWordActivity_ViewBinding(FindPassWordActivity target) {
    // Binding against the window's decor view resolves ids anywhere in the content, which requires
    // setContentView to have run first, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassWordActivity_ViewBinding(final FindPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this field and method description if the layout has no view
    // with this id, so a removed or renamed id fails at bind time instead of later with a null.
    view = Utils.findRequiredView(source, R.id.tt_login_withcode_close, "field 'ttLoginWithcodeClose' and method 'onViewClicked'");
    // castView fails in the same way if the view found is not an ImageView.
    target.ttLoginWithcodeClose = Utils.castView(view, R.id.tt_login_withcode_close, "field 'ttLoginWithcodeClose'", ImageView.class);
    view2131297429 = view;
    // Each bound click goes to the same onViewClicked, which then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding use the combined find-and-cast helper and are not kept for
    // unbind.
    target.ttFindpwdPhone = Utils.findRequiredViewAsType(source, R.id.tt_findpwd_phone, "field 'ttFindpwdPhone'", MyCleanEditText.class);
    view = Utils.findRequiredView(source, R.id.tt_login_withcode_getcode, "field 'ttLoginWithcodeGetcode' and method 'onViewClicked'");
    target.ttLoginWithcodeGetcode = Utils.castView(view, R.id.tt_login_withcode_getcode, "field 'ttLoginWithcodeGetcode'", TextView.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ttFindpwdCode = Utils.findRequiredViewAsType(source, R.id.tt_findpwd_code, "field 'ttFindpwdCode'", MyCleanEditText.class);
    target.ttLoginWithpwdPwd = Utils.findRequiredViewAsType(source, R.id.tt_login_withpwd_pwd, "field 'ttLoginWithpwdPwd'", MyCleanEditText.class);
    view = Utils.findRequiredView(source, R.id.tt_findpwd_btn, "field 'ttFindpwdBtn' and method 'onViewClicked'");
    target.ttFindpwdBtn = Utils.castView(view, R.id.tt_findpwd_btn, "field 'ttFindpwdBtn'", Button.class);
    view2131297425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", EditText.class);
    target.hidden_rand = Utils.findRequiredViewAsType(source, R.id.hidden_rand, "field 'hidden_rand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgcodelogin, "field 'imgcodelogin' and method 'onViewClicked'");
    target.imgcodelogin = Utils.castView(view, R.id.imgcodelogin, "field 'imgcodelogin'", Button.class);
    view2131296716 = view;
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
    FindPassWordActivity target = this.target;
    // A second unbind throws instead of running again, since the fields it would clear are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttLoginWithcodeClose = null;
    target.ttFindpwdPhone = null;
    target.ttLoginWithcodeGetcode = null;
    target.ttFindpwdCode = null;
    target.ttLoginWithpwdPwd = null;
    target.ttFindpwdBtn = null;
    target.img_code = null;
    target.hidden_rand = null;
    target.imgcodelogin = null;

    // Listeners are removed through the kept views because the target's fields were nulled just
    // above.
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
