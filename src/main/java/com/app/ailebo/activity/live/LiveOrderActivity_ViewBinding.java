/*
 * Connects LiveOrderActivity's fields and click handling to the views of its layout. The
 * constructor looks up each required view by id in the source view, casts it and stores it in the
 * matching field of the target. Clickable views also get a debouncing listener that forwards to
 * target.onViewClicked, and those views are kept here so their listeners can be removed later.
 * unbind clears every field and listener once; a second call throws.
 */
package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class LiveOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null target marks bindings that are already
   * cleared.
   */
  private LiveOrderActivity target;

  /**
   * Each clickable view is held so unbind can detach its listener; the view field in the target
   * alone would not suffice for ids bound only to a method.
   */
  private View goRaisView;
  private View ivBackView;
  private View orderJiaView;
  private View orderJianView;
  private View creatAddressView;
  private View surePayView;
  private View orderExpressView;
  private View orderRaisingView;
  private View tvUsecouponsView;
  private View tvUnusecouponsView;
  private View btnCouponsSureView;
  private View closeCouponsListView;
  /**
   * close_coupons_list and ll_goupons are kept only here, because the activity has no field for
   * them, only a click binding.
   */
  private View llGoupons;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public LiveOrderActivity_ViewBinding(LiveOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveOrderActivity_ViewBinding(final LiveOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.go_rais, "field 'goRais' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change of widget type fails
    // here at bind time.
    target.goRais = Utils.castView(view, R.id.go_rais, "field 'goRais'", TextView.class);
    goRaisView = view;
    // The debouncing listener drops a second click that arrives before the main thread runs its
    // posted reset, which blocks double taps on actions such as paying.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable id in this class routes to the single onViewClicked, which has to tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable fields use findRequiredViewAsType, which combines the lookup and the cast and
    // attaches no listener.
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_jia, "field 'orderJia' and method 'onViewClicked'");
    target.orderJia = Utils.castView(view, R.id.order_jia, "field 'orderJia'", TextView.class);
    orderJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_jian, "field 'orderJian' and method 'onViewClicked'");
    target.orderJian = Utils.castView(view, R.id.order_jian, "field 'orderJian'", TextView.class);
    orderJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderStock = Utils.findRequiredViewAsType(source, R.id.order_stock, "field 'orderStock'", TextView.class);
    target.orderSum = Utils.findRequiredViewAsType(source, R.id.order_sum, "field 'orderSum'", TextView.class);
    target.chooseSum = Utils.findRequiredViewAsType(source, R.id.choose_sum, "field 'chooseSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.creat_address, "field 'creatAddress' and method 'onViewClicked'");
    target.creatAddress = Utils.castView(view, R.id.creat_address, "field 'creatAddress'", Button.class);
    creatAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_pay, "field 'surePay' and method 'onViewClicked'");
    target.surePay = Utils.castView(view, R.id.sure_pay, "field 'surePay'", Button.class);
    surePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.order_hidden_price = Utils.findRequiredViewAsType(source, R.id.order_hidden_price, "field 'order_hidden_price'", TextView.class);
    target.order_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'order_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_express, "field 'order_express' and method 'onViewClicked'");
    // The delivery and pick-up options are CheckBoxes; a click both toggles the box and reaches
    // onViewClicked, which sees the state after the toggle.
    target.order_express = Utils.castView(view, R.id.order_express, "field 'order_express'", CheckBox.class);
    orderExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_raising, "field 'order_raising' and method 'onViewClicked'");
    target.order_raising = Utils.castView(view, R.id.order_raising, "field 'order_raising'", CheckBox.class);
    orderRaisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selfRaising = Utils.findRequiredViewAsType(source, R.id.self_raising, "field 'selfRaising'", TextView.class);
    target.rais_hidden = Utils.findRequiredViewAsType(source, R.id.rais_hidden, "field 'rais_hidden'", RelativeLayout.class);
    target.showAdd = Utils.findRequiredViewAsType(source, R.id.showAdd, "field 'showAdd'", RelativeLayout.class);
    target.wxpay = Utils.findRequiredViewAsType(source, R.id.wxpay, "field 'wxpay'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.storeAddressId = Utils.findRequiredViewAsType(source, R.id.storeAddressId, "field 'storeAddressId'", TextView.class);
    target.productId = Utils.findRequiredViewAsType(source, R.id.productId, "field 'productId'", TextView.class);
    // The use-coupon and no-coupon text views are both fields and click targets, so they are
    // stored in the target and also get forwarding listeners.
    view = Utils.findRequiredView(source, R.id.tv_usecoupons, "field 'tv_usecoupons' and method 'onViewClicked'");
    target.tv_usecoupons = Utils.castView(view, R.id.tv_usecoupons, "field 'tv_usecoupons'", TextView.class);
    tvUsecouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unusecoupons, "field 'tv_unusecoupons' and method 'onViewClicked'");
    target.tv_unusecoupons = Utils.castView(view, R.id.tv_unusecoupons, "field 'tv_unusecoupons'", TextView.class);
    tvUnusecouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_couponslistview = Utils.findRequiredViewAsType(source, R.id.rl_couponslistview, "field 'rl_couponslistview'", RelativeLayout.class);
    target.ll_couponsbg = Utils.findRequiredViewAsType(source, R.id.ll_couponsbg, "field 'll_couponsbg'", LinearLayout.class);
    target.lv_couponslist = Utils.findRequiredViewAsType(source, R.id.lv_couponslist, "field 'lv_couponslist'", ListView.class);
    target.tv_coupons_price = Utils.findRequiredViewAsType(source, R.id.tv_coupons_price, "field 'tv_coupons_price'", TextView.class);
    target.tv_order_coupons_msg = Utils.findRequiredViewAsType(source, R.id.tv_order_coupons_msg, "field 'tv_order_coupons_msg'", TextView.class);
    target.tv_order_coupons_price = Utils.findRequiredViewAsType(source, R.id.tv_order_coupons_price, "field 'tv_order_coupons_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_coupons_sure, "field 'btn_coupons_sure' and method 'onViewClicked'");
    target.btn_coupons_sure = Utils.castView(view, R.id.btn_coupons_sure, "field 'btn_coupons_sure'", Button.class);
    btnCouponsSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_totalamont = Utils.findRequiredViewAsType(source, R.id.tv_totalamont, "field 'tv_totalamont'", TextView.class);
    target.et_remak = Utils.findRequiredViewAsType(source, R.id.et_remak, "field 'et_remak'", EditText.class);
    target.tv_spare = Utils.findRequiredViewAsType(source, R.id.tv_spare, "field 'tv_spare'", TextView.class);
    target.ll_coupons_price = Utils.findRequiredViewAsType(source, R.id.ll_coupons_price, "field 'll_coupons_price'", LinearLayout.class);
    target.lv_coupons_empty = Utils.findRequiredViewAsType(source, R.id.lv_coupons_empty, "field 'lv_coupons_empty'", LinearLayout.class);
    target.tv_coupons_price_msg = Utils.findRequiredViewAsType(source, R.id.tv_coupons_price_msg, "field 'tv_coupons_price_msg'", TextView.class);
    // Bound only to onViewClicked and never stored in the activity, so the activity can only
    // recognise it by id.
    view = Utils.findRequiredView(source, R.id.close_coupons_list, "method 'onViewClicked'");
    closeCouponsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is kept under a name without the View suffix, but it is handled exactly like the
    // other click-only views.
    view = Utils.findRequiredView(source, R.id.ll_goupons, "method 'onViewClicked'");
    llGoupons = view;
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
    LiveOrderActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer holds the activity even while the
    // remaining steps run.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree, so stale views cannot
    // be used after unbinding.
    target.goRais = null;
    target.ivBack = null;
    target.orderPrice = null;
    target.orderJia = null;
    target.orderJian = null;
    target.orderStock = null;
    target.orderSum = null;
    target.chooseSum = null;
    target.creatAddress = null;
    target.goodsTitle = null;
    target.surePay = null;
    target.username = null;
    target.mobile = null;
    target.address = null;
    target.order_hidden_price = null;
    target.order_img = null;
    target.order_express = null;
    target.order_raising = null;
    target.selfRaising = null;
    target.rais_hidden = null;
    target.showAdd = null;
    target.wxpay = null;
    target.price = null;
    target.storeAddressId = null;
    target.productId = null;
    target.tv_usecoupons = null;
    target.tv_unusecoupons = null;
    target.rl_couponslistview = null;
    target.ll_couponsbg = null;
    target.lv_couponslist = null;
    target.tv_coupons_price = null;
    target.tv_order_coupons_msg = null;
    target.tv_order_coupons_price = null;
    target.btn_coupons_sure = null;
    target.tv_totalamont = null;
    target.et_remak = null;
    target.tv_spare = null;
    target.ll_coupons_price = null;
    target.lv_coupons_empty = null;
    target.tv_coupons_price_msg = null;

    // Each listener captures the target activity, so it is detached from its view to break the
    // reference from the views back to the activity.
    goRaisView.setOnClickListener(null);
    goRaisView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    orderJiaView.setOnClickListener(null);
    orderJiaView = null;
    orderJianView.setOnClickListener(null);
    orderJianView = null;
    creatAddressView.setOnClickListener(null);
    creatAddressView = null;
    surePayView.setOnClickListener(null);
    surePayView = null;
    orderExpressView.setOnClickListener(null);
    orderExpressView = null;
    orderRaisingView.setOnClickListener(null);
    orderRaisingView = null;
    tvUsecouponsView.setOnClickListener(null);
    tvUsecouponsView = null;
    tvUnusecouponsView.setOnClickListener(null);
    tvUnusecouponsView = null;
    btnCouponsSureView.setOnClickListener(null);
    btnCouponsSureView = null;
    closeCouponsListView.setOnClickListener(null);
    closeCouponsListView = null;
    // Click-only views with no target field are detached in the same way, which is why they were
    // kept in this class.
    llGoupons.setOnClickListener(null);
    llGoupons = null;
  }
}
