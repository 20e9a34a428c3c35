/*
 * Connects JiFenTiXianActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds each required view by id and stores it on the target, and gives the back,
 * all-money and withdraw views click listeners that forward to onViewClicked. unbind undoes all of
 * this and can run only once.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.base.view.MyListView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class JiFenTiXianActivity_ViewBinding implements Unbinder {
  private JiFenTiXianActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View backBtnView;
  private View allMoneyTixianBtnView;
  private View moneyTixianBtnView;

  @UiThread
  public JiFenTiXianActivity_ViewBinding(JiFenTiXianActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenTiXianActivity_ViewBinding(final JiFenTiXianActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the exception thrown when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoRefreshHead = Utils.findRequiredViewAsType(source, R.id.video_refresh_head, "field 'videoRefreshHead'", MaterialHeader.class);
    target.ketixianMoneyTv = Utils.findRequiredViewAsType(source, R.id.ketixian_money_tv, "field 'ketixianMoneyTv'", TextView.class);
    target.maxKetixianMoneyTv = Utils.findRequiredViewAsType(source, R.id.max_ketixian_money_tv, "field 'maxKetixianMoneyTv'", TextView.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.all_money_tixian_btn, "field 'allMoneyTixianBtn' and method 'onViewClicked'");
    target.allMoneyTixianBtn = Utils.castView(view, R.id.all_money_tixian_btn, "field 'allMoneyTixianBtn'", TextView.class);
    allMoneyTixianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_tixian_btn, "field 'moneyTixianBtn' and method 'onViewClicked'");
    target.moneyTixianBtn = Utils.castView(view, R.id.money_tixian_btn, "field 'moneyTixianBtn'", TextView.class);
    moneyTixianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.huodongList = Utils.findRequiredViewAsType(source, R.id.huodong_list, "field 'huodongList'", MyListView.class);
    target.histroyListview = Utils.findRequiredViewAsType(source, R.id.histroy_listview, "field 'histroyListview'", MyListView.class);
    target.videoRefreshFoot = Utils.findRequiredViewAsType(source, R.id.video_refresh_foot, "field 'videoRefreshFoot'", ClassicsFooter.class);
    target.videoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refreshLayout, "field 'videoRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenTiXianActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first; the local copy is used to null its fields below.
    this.target = null;

    target.backBtn = null;
    target.videoRefreshHead = null;
    target.ketixianMoneyTv = null;
    target.maxKetixianMoneyTv = null;
    target.moneyEdit = null;
    target.allMoneyTixianBtn = null;
    target.moneyTixianBtn = null;
    target.huodongList = null;
    target.histroyListview = null;
    target.videoRefreshFoot = null;
    target.videoRefreshLayout = null;

    // Removing the listeners stops these views from keeping the activity reachable through target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    allMoneyTixianBtnView.setOnClickListener(null);
    allMoneyTixianBtnView = null;
    moneyTixianBtnView.setOnClickListener(null);
    moneyTixianBtnView = null;
  }
}
