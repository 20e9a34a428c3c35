/*
 * Binds MyJiFenActivity's points screen: a total, withdrawable points and money labels, three
 * title tabs, a list, and a refresh layout with its footer. Six views get listeners: the back
 * button, the three titles and two buttons with no field. Each passes the tapped view to one
 * onViewClicked(View), which must branch on its id. unbind nulls the ten fields, then removes the
 * six listeners, and throws if called twice.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * ButterKnife binding for MyJiFenActivity: looks up its views and wires its click handlers.
 */
public class MyJiFenActivity_ViewBinding implements Unbinder {
  private MyJiFenActivity target;

  /**
   * These six View fields match the six listeners attached below. backBtn and the three titles
   * also exist on the activity, but these copies survive the activity's fields being nulled, so
   * unbind can still reach them.
   */
  private View backBtnView;

  private View jiluTitleView;

  private View shouruTitleView;

  private View zhichuTitleView;

  private View viewTixianBtnView;

  private View viewPointsCoineBtnView;

  @UiThread
  public MyJiFenActivity_ViewBinding(MyJiFenActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJiFenActivity_ViewBinding(final MyJiFenActivity target, View source) {
    this.target = target;

    View view;
    // Combined lookup: one findRequiredView, a cast for the activity field, and the same view gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops a tap that arrives while a previous one is still being
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allJifen = Utils.findRequiredViewAsType(source, R.id.all_jifen, "field 'allJifen'", TextView.class);
    target.videoRefreshFoot = Utils.findRequiredViewAsType(source, R.id.video_refresh_foot, "field 'videoRefreshFoot'", ClassicsFooter.class);
    // The three title views follow the same pattern and share the single handler, so which one was
    // chosen is decided in onViewClicked from the view passed in.
    view = Utils.findRequiredView(source, R.id.jilu_title, "field 'jiluTitle' and method 'onViewClicked'");
    target.jiluTitle = Utils.castView(view, R.id.jilu_title, "field 'jiluTitle'", TextView.class);
    jiluTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouru_title, "field 'shouruTitle' and method 'onViewClicked'");
    target.shouruTitle = Utils.castView(view, R.id.shouru_title, "field 'shouruTitle'", TextView.class);
    shouruTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhichu_title, "field 'zhichuTitle' and method 'onViewClicked'");
    target.zhichuTitle = Utils.castView(view, R.id.zhichu_title, "field 'zhichuTitle'", TextView.class);
    zhichuTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views; a missing id or a wrong type throws here, with the field name in the
    // message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ketixianJifenTv = Utils.findRequiredViewAsType(source, R.id.ketixian_jifen_tv, "field 'ketixianJifenTv'", TextView.class);
    target.ketixianMoneyTv = Utils.findRequiredViewAsType(source, R.id.ketixian_money_tv, "field 'ketixianMoneyTv'", TextView.class);
    target.videoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refreshLayout, "field 'videoRefreshLayout'", SmartRefreshLayout.class);
    // These two buttons are click targets only, with no activity field; they are kept here just so
    // unbind can detach them.
    view = Utils.findRequiredView(source, R.id.tixian_btn, "method 'onViewClicked'");
    viewTixianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.points_coine_btn, "method 'onViewClicked'");
    viewPointsCoineBtnView = view;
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
    MyJiFenActivity target = this.target;
    // Copying to a local and nulling the field means a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners; the listeners still point at the activity until they
    // are removed below.
    target.backBtn = null;
    target.allJifen = null;
    target.videoRefreshFoot = null;
    target.jiluTitle = null;
    target.shouruTitle = null;
    target.zhichuTitle = null;
    target.listview = null;
    target.ketixianJifenTv = null;
    target.ketixianMoneyTv = null;
    target.videoRefreshLayout = null;

    // Removing each listener drops its captured activity reference, so the views no longer keep
    // the activity reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    jiluTitleView.setOnClickListener(null);
    jiluTitleView = null;
    shouruTitleView.setOnClickListener(null);
    shouruTitleView = null;
    zhichuTitleView.setOnClickListener(null);
    zhichuTitleView = null;
    viewTixianBtnView.setOnClickListener(null);
    viewTixianBtnView = null;
    viewPointsCoineBtnView.setOnClickListener(null);
    viewPointsCoineBtnView = null;
  }
}
