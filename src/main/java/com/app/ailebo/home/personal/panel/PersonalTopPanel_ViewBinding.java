/*
 * Finds each annotated child view of a PersonalTopPanel by id, assigns it to the matching field,
 * and clears those fields again on unbind. findRequiredViewAsType fails with the given field
 * description when an id is missing or its view has another type, so the layout and the field
 * types must agree. The held target records whether the bindings are still live.
 */
package com.app.ailebo.home.personal.panel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.base.view.CircleImageView;

public class PersonalTopPanel_ViewBinding implements Unbinder {
  private PersonalTopPanel target;

  @UiThread
  public PersonalTopPanel_ViewBinding(PersonalTopPanel target) {
    this(target, target);
  }

  @UiThread
  public PersonalTopPanel_ViewBinding(PersonalTopPanel target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.personalHeadRightArrow = Utils.findRequiredViewAsType(source, R.id.personal_head_right_arrow, "field 'personalHeadRightArrow'", ImageView.class);
    target.ivAddAttention = Utils.findRequiredViewAsType(source, R.id.iv_add_attention, "field 'ivAddAttention'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // The chenghao_tv id feeds the field ivLevel, typed as a TextView.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.chenghao_tv, "field 'ivLevel'", TextView.class);
    target.llPersonalMessage = Utils.findRequiredViewAsType(source, R.id.ll_personal_message, "field 'llPersonalMessage'", LinearLayout.class);
    target.personalHeadBianji = Utils.findRequiredViewAsType(source, R.id.personal_head_bianji, "field 'personalHeadBianji'", LinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.personalHeadGuanzhu = Utils.findRequiredViewAsType(source, R.id.personal_head_guanzhu, "field 'personalHeadGuanzhu'", TextView.class);
    target.personalHeadFensi = Utils.findRequiredViewAsType(source, R.id.personal_head_fensi, "field 'personalHeadFensi'", TextView.class);
    target.personalHeadGuanzhuLin = Utils.findRequiredViewAsType(source, R.id.personal_head_guanzhu_lin, "field 'personalHeadGuanzhuLin'", LinearLayout.class);
    target.personalHeadFensiLin = Utils.findRequiredViewAsType(source, R.id.personal_head_fensi_lin, "field 'personalHeadFensiLin'", LinearLayout.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.personalHeadRela = Utils.findRequiredViewAsType(source, R.id.personal_head_rela, "field 'personalHeadRela'", RelativeLayout.class);
    target.tv_fansgroup = Utils.findRequiredViewAsType(source, R.id.tv_fansgroup, "field 'tv_fansgroup'", TextView.class);
    target.ll_fansgroup = Utils.findRequiredViewAsType(source, R.id.ll_fansgroup, "field 'll_fansgroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalTopPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the panel's references to its child views. The panel must not touch
    // these fields after this point.
    target.ivHead = null;
    target.personalHeadRightArrow = null;
    target.ivAddAttention = null;
    target.tvName = null;
    target.tvId = null;
    target.ivLevel = null;
    target.llPersonalMessage = null;
    target.personalHeadBianji = null;
    target.tvSign = null;
    target.personalHeadGuanzhu = null;
    target.personalHeadFensi = null;
    target.personalHeadGuanzhuLin = null;
    target.personalHeadFensiLin = null;
    target.levelTv = null;
    target.personalHeadRela = null;
    target.tv_fansgroup = null;
    target.ll_fansgroup = null;
  }
}
