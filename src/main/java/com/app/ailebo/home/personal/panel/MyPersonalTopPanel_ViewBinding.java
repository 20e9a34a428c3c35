/*
 * Connects MyPersonalTopPanel to its layout views: ButterKnife.bind resolves this class by the
 * panel's name, and its constructor finds each id in the source view and assigns the matching
 * panel field. The lookup fails if any view is missing or has the wrong type. unbind nulls those
 * fields and may run only once, because it clears target and rejects a second call.
 */
package com.app.ailebo.home.personal.panel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.base.view.CircleImageView;

public class MyPersonalTopPanel_ViewBinding implements Unbinder {
  private MyPersonalTopPanel target;

  /**
   * The panel serves as its own source, since its layout is inflated into itself.
   */
  @UiThread
  public MyPersonalTopPanel_ViewBinding(MyPersonalTopPanel target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType throws when an id is absent or its view is not the given class, naming
   * the quoted field in the message; every field listed here must exist in the inflated layout.
   */
  @UiThread
  public MyPersonalTopPanel_ViewBinding(MyPersonalTopPanel target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivAddAttention = Utils.findRequiredViewAsType(source, R.id.iv_add_attention, "field 'ivAddAttention'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.chenghao_tv, "field 'ivLevel'", TextView.class);
    target.llPersonalMessage = Utils.findRequiredViewAsType(source, R.id.ll_personal_message, "field 'llPersonalMessage'", LinearLayout.class);
    target.personalHeadBianji = Utils.findRequiredViewAsType(source, R.id.personal_head_bianji, "field 'personalHeadBianji'", LinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.personalHeadGuanzhu = Utils.findRequiredViewAsType(source, R.id.personal_head_guanzhu, "field 'personalHeadGuanzhu'", TextView.class);
    target.personalHeadFensi = Utils.findRequiredViewAsType(source, R.id.personal_head_fensi, "field 'personalHeadFensi'", TextView.class);
    target.personalHeadGuanzhuLin = Utils.findRequiredViewAsType(source, R.id.personal_head_guanzhu_lin, "field 'personalHeadGuanzhuLin'", LinearLayout.class);
    target.personalHeadFensiLin = Utils.findRequiredViewAsType(source, R.id.personal_head_fensi_lin, "field 'personalHeadFensiLin'", LinearLayout.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.personalHeadRela = Utils.findRequiredViewAsType(source, R.id.personal_head_rela, "field 'personalHeadRela'", RelativeLayout.class);
    target.personalHeadZuopin = Utils.findRequiredViewAsType(source, R.id.personal_head_zuopin, "field 'personalHeadZuopin'", TextView.class);
    target.personalHeadZuopinLin = Utils.findRequiredViewAsType(source, R.id.personal_head_zuopin_lin, "field 'personalHeadZuopinLin'", LinearLayout.class);
    target.gerenzhuyeLin = Utils.findRequiredViewAsType(source, R.id.gerenzhuye_lin, "field 'gerenzhuyeLin'", LinearLayout.class);
    target.bianjiZiliao = Utils.findRequiredViewAsType(source, R.id.bianji_ziliao, "field 'bianjiZiliao'", TextView.class);
    target.tv_fansgroup = Utils.findRequiredViewAsType(source, R.id.tv_fansgroup, "field 'tv_fansgroup'", TextView.class);
    target.ll_fansgroup = Utils.findRequiredViewAsType(source, R.id.ll_fansgroup, "field 'll_fansgroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied and nulled before the fields are cleared, so a repeated call reaches the
    // null check and throws.
    MyPersonalTopPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, panel code that touches these fields gets a NullPointerException until the
    // panel is bound again.
    target.ivHead = null;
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
    target.ivUpload = null;
    target.tvCreatTime = null;
    target.levelTv = null;
    target.personalHeadRela = null;
    target.personalHeadZuopin = null;
    target.personalHeadZuopinLin = null;
    target.gerenzhuyeLin = null;
    target.bianjiZiliao = null;
    target.tv_fansgroup = null;
    target.ll_fansgroup = null;
  }
}
