/*
 * Connects MyLevelActivity's annotated fields to views found by id under a given root view, and
 * routes clicks on three of them to the activity's onViewClicked. The constructor must run after
 * the activity's content view is set, because every lookup is required. Later, unbind clears the
 * fields and detaches the three click listeners. The three clicked views are also kept in fields
 * of their own so that unbind can remove their listeners.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.base.view.CircleImageView;
import com.app.ailebo.base.view.MyListView;

public class MyLevelActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used both to reach the activity's fields and to detect a second unbind.
   */
  private MyLevelActivity target;

  private View backBtnView;

  private View tixianBtnView;

  private View tishengBtnView;

  /**
   * Uses the window's decor view as the root, so views anywhere in the activity's layout are
   * found.
   */
  @UiThread
  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as a plain View, so the same reference can be cast into the
    // field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops clicks repeated in quick succession, then forwards the clicked
    // view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.personalHeadRightArrow = Utils.findRequiredViewAsType(source, R.id.personal_head_right_arrow, "field 'personalHeadRightArrow'", ImageView.class);
    target.ivAddAttention = Utils.findRequiredViewAsType(source, R.id.iv_add_attention, "field 'ivAddAttention'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.chenghao_tv, "field 'ivLevel'", TextView.class);
    target.llPersonalMessage = Utils.findRequiredViewAsType(source, R.id.ll_personal_message, "field 'llPersonalMessage'", LinearLayout.class);
    target.personalHeadRela = Utils.findRequiredViewAsType(source, R.id.personal_head_rela, "field 'personalHeadRela'", RelativeLayout.class);
    target.allJifen = Utils.findRequiredViewAsType(source, R.id.all_jifen, "field 'allJifen'", TextView.class);
    target.ketixianJifenTv = Utils.findRequiredViewAsType(source, R.id.ketixian_jifen_tv, "field 'ketixianJifenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tixian_btn, "field 'tixianBtn' and method 'onViewClicked'");
    target.tixianBtn = Utils.castView(view, R.id.tixian_btn, "field 'tixianBtn'", TextView.class);
    tixianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nextLevelTv = Utils.findRequiredViewAsType(source, R.id.next_level_tv, "field 'nextLevelTv'", TextView.class);
    target.thisLevel = Utils.findRequiredViewAsType(source, R.id.this_level, "field 'thisLevel'", TextView.class);
    target.nextLevel = Utils.findRequiredViewAsType(source, R.id.next_level, "field 'nextLevel'", TextView.class);
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.tequanTitle = Utils.findRequiredViewAsType(source, R.id.tequan_title, "field 'tequanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tisheng_btn, "field 'tishengBtn' and method 'onViewClicked'");
    target.tishengBtn = Utils.castView(view, R.id.tisheng_btn, "field 'tishengBtn'", TextView.class);
    tishengBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tequan1Tv = Utils.findRequiredViewAsType(source, R.id.tequan1_tv, "field 'tequan1Tv'", TextView.class);
    target.tequan2Tv = Utils.findRequiredViewAsType(source, R.id.tequan2_tv, "field 'tequan2Tv'", TextView.class);
    target.tequan3Tv = Utils.findRequiredViewAsType(source, R.id.tequan3_tv, "field 'tequan3Tv'", TextView.class);
    target.tequan4Tv = Utils.findRequiredViewAsType(source, R.id.tequan4_tv, "field 'tequan4Tv'", TextView.class);
    target.levelListview = Utils.findRequiredViewAsType(source, R.id.level_listview, "field 'levelListview'", MyListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
  }

  /**
   * Annotated so that any overriding subclass must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyLevelActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.backBtn = null;
    target.ivHead = null;
    target.personalHeadRightArrow = null;
    target.ivAddAttention = null;
    target.tvName = null;
    target.tvId = null;
    target.tvCreatTime = null;
    target.ivLevel = null;
    target.llPersonalMessage = null;
    target.personalHeadRela = null;
    target.allJifen = null;
    target.ketixianJifenTv = null;
    target.tixianBtn = null;
    target.nextLevelTv = null;
    target.thisLevel = null;
    target.nextLevel = null;
    target.progressbar2 = null;
    target.tequanTitle = null;
    target.tishengBtn = null;
    target.tequan1Tv = null;
    target.tequan2Tv = null;
    target.tequan3Tv = null;
    target.tequan4Tv = null;
    target.levelListview = null;
    target.scrollView = null;
    target.levelTv = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tixianBtnView.setOnClickListener(null);
    tixianBtnView = null;
    tishengBtnView.setOnClickListener(null);
    tishengBtnView = null;
  }
}
