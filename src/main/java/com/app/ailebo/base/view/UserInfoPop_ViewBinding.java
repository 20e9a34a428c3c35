/*
 * Binds ten views of the user info popup by resource id into fields of a UserInfoPop, and clears
 * them again in unbind. The constructor looks up each id under the given root view, and unbind
 * releases those references; unbind may run only once per binding.
 */
package com.app.ailebo.base.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoPop_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value here later means the bindings were already cleared.
   */
  private UserInfoPop target;

  @UiThread
  public UserInfoPop_ViewBinding(UserInfoPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted field name is put into that error message. So the layout behind
    // source must contain all ten ids.
    target.userinfoHeadImg = Utils.findRequiredViewAsType(source, R.id.userinfo_head_img, "field 'userinfoHeadImg'", SimpleDraweeView.class);
    target.userinfoNickname = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname, "field 'userinfoNickname'", TextView.class);
    target.userinfoLevel = Utils.findRequiredViewAsType(source, R.id.userinfo_level, "field 'userinfoLevel'", ImageView.class);
    target.userinfoSubtitle = Utils.findRequiredViewAsType(source, R.id.userinfo_subtitle, "field 'userinfoSubtitle'", TextView.class);
    target.userinfoGuanzhu = Utils.findRequiredViewAsType(source, R.id.userinfo_guanzhu, "field 'userinfoGuanzhu'", TextView.class);
    target.userinfoZhuye = Utils.findRequiredViewAsType(source, R.id.userinfo_zhuye, "field 'userinfoZhuye'", TextView.class);
    target.userinfoJinyan = Utils.findRequiredViewAsType(source, R.id.userinfo_jinyan, "field 'userinfoJinyan'", TextView.class);
    target.userinfo_tichu = Utils.findRequiredViewAsType(source, R.id.userinfo_tichu, "field 'userinfo_tichu'", TextView.class);
    target.Tvbiaoqian_back = Utils.findRequiredViewAsType(source, R.id.Tv_biaoqian_back, "field 'Tvbiaoqian_back'", LinearLayout.class);
    target.Tvbiaoqian = Utils.findRequiredViewAsType(source, R.id.Tv_biaoqian, "field 'Tvbiaoqian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoPop target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the target's fields, so it holds nothing
    // afterwards.
    this.target = null;

    target.userinfoHeadImg = null;
    target.userinfoNickname = null;
    target.userinfoLevel = null;
    target.userinfoSubtitle = null;
    target.userinfoGuanzhu = null;
    target.userinfoZhuye = null;
    target.userinfoJinyan = null;
    target.userinfo_tichu = null;
    target.Tvbiaoqian_back = null;
    target.Tvbiaoqian = null;
  }
}
