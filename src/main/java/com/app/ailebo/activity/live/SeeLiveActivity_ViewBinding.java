/*
 * Connects the live-viewing screen's layout to a SeeLiveActivity. The constructor finds each
 * required view by resource ID under one root view, casts it to the declared widget type and
 * stores it in a field of the activity. Where a control needs click handling, it also attaches a
 * debounced listener that forwards the tap to one or two of the activity's handlers:
 * rewardClickView, onViewClicked, fanClick or clickRewardBiz. Each view given a listener is also
 * kept in a field of this object, so unbind can later remove that listener. Binding runs on the
 * main thread and stops with an exception at the first missing or wrongly typed view. unbind
 * clears the activity's view fields and the listeners, and it can run successfully only once.
 */
package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.hx.widget.PeriscopeLayout;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class SeeLiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields the constructor fills in. It is non-null from construction until the
   * first unbind, which sets it to null and then treats null as already cleared, throwing on any
   * later call.
   */
  private SeeLiveActivity target;

  /**
   * Each View field from here down holds a control that got a click listener, whether or not the
   * activity also has a field for it, so unbind can call setOnClickListener(null) on it. Only the
   * constructor writes these fields, and only unbind reads and clears them. Some share a name with
   * an activity field but are typed as plain View rather than the cast widget type.
   */
  private View liveMainUserImgView;
  private View liveMainuserguanzhusView;
  private View liveMainUserNameView;
  private View liveMainUserGuanzhuView;
  private View liveMainGuanzhongCountView;
  private View liveMainCloseView;
  private View liveMainEditView;
  private View liveMainAddShareView;
  private View liveMainZanView;
  private View shopPackageView;
  private View explainGoodsImgView;
  private View jiaSumView;
  private View jianSumView;
  private View chooseSumView;
  private View closeOrderChooseView;
  private View subGoodsView;
  private View closeGoodsListView;
  private View redPacketImgLayoutView;
  private View redpacketProgressCloseImgView;
  private View redpacketTemplateMinuteTypeView;
  private View redpacketTemplateNowTypeView;
  private View redpacketTemplateNowTypeView2;
  private View redpacketTemplateMinuteTypeView1;
  private View txt123View;
  private View txt233View;
  private View redpacketItem01LayoutView;
  private View redpacketItem02LayoutView;
  private View redpacketItem03LayoutView;
  private View ivMultiple1View;
  private View ivMultiple0View;
  private View clSendPacketView;
  private View tvCoinInputView;
  private View coinLayoutCloseView;
  private View ivCoinInputCloseView;
  private View coinInputTipView;
  private View btnOkView;
  private View fanLinearView;
  private View fanBtnJoinView;
  private View clSigninImgLayoutView;
  private View ImDanmuIconView;
  private View tvAllView;
  private View closeZxListView;
  private View btnSendPacketPepleView;
  private View ivSendPacketListCloseView;
  private View giftBtnView;
  private View presentCloseImgView;
  private View redpacketTemplateCloseImgView;
  private View redpacketTemplateTypetext1View;
  private View redpacketTemplateTypetext2View;
  private View redpacketTakeKnowView;
  private View readpacketTakeYesCloseView;
  private View redpacketTakeYesShouqiView;
  private View redpacketTakeNoKnowView;
  private View redpacketTakeNoCloseView;
  private View redpacketTakeNoShouqiView;
  private View presentToCoinTemplateView;
  private View coinConfirmLayoutCloseView;
  private View redpacketTakeListCloseView;
  private View chargePopCancelView;
  private View chargePopPayView;
  private View tvMultiple1View;
  private View tvMultiple0View;
  private View redpacketFinishImgView;
  private View zhuBtnCloseView;
  private View fanBtnCloseView;
  private View presentGiveBtnView;
  private View repacketTemplateSendBtnView;
  private View repacketTemplateSendImgView;
  private View coinConfirmButtonView;

  /**
   * Convenience constructor that uses the activity's window decor view as the search root, so any
   * view attached anywhere in the window can be found by ID. Every required ID must already be in
   * that window when this runs, or the delegated constructor throws IllegalStateException partway
   * through binding.
   */
  @UiThread
  public SeeLiveActivity_ViewBinding(SeeLiveActivity target) {
    // Hands off to the two-argument constructor with the decor view as source; nothing else
    // differs between the two.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeLiveActivity_ViewBinding(SeeLiveActivity target, View source) {
    // Stored so unbind can reach the activity later. The anonymous listeners below capture the
    // constructor parameter, not this field, so nulling this field in unbind does not cut them off
    // from the activity; only removing the listeners does.
    this.target = target;

    // findRequiredViewAsType combines lookup and cast. It throws IllegalStateException if source
    // has no view with this ID, or if the view found is not a PLVideoTextureView or a subclass of
    // it. The quoted text serves only to name the field in that error message. Views that need no
    // click handling are all bound this way.
    target.PLVideoTextureView = Utils.findRequiredViewAsType(source, R.id.PLVideoTextureView, "field 'PLVideoTextureView'", PLVideoTextureView.class);
    target.stateHolder = Utils.findRequiredViewAsType(source, R.id.state_holder, "field 'stateHolder'", TextView.class);
    // The field name and the resource ID differ here (hbEted and hbEt). The lookup uses only the
    // ID; the quoted name only labels the error message.
    target.hbEted = Utils.findRequiredViewAsType(source, R.id.hbEt, "field 'hbEted'", EditText.class);
    target.hbEted2 = Utils.findRequiredViewAsType(source, R.id.hbEt2, "field 'hbEted2'", EditText.class);
    // A scratch variable reused for every view that gets a listener. Each block assigns it, casts
    // it into the activity's field if there is one, stores it in the matching field of this object
    // and attaches the listener.
    View view;
    // The two-step lookup-then-cast form is used wherever a listener is needed, because the
    // listener is set on the uncast View. The description names both the field and the handler, so
    // a failure message points at both. findViewById returns the first matching descendant, so if
    // the same ID appears twice in the tree, only that first view is bound.
    view = Utils.findRequiredView(source, R.id.live_main_user_img, "field 'liveMainUserImg' and method 'rewardClickView'");
    // castView throws IllegalStateException naming the field if the view found is not a
    // SimpleDraweeView. It returns the same object, so the activity's field and the View stored
    // here refer to one instance.
    target.liveMainUserImg = Utils.castView(view, R.id.live_main_user_img, "field 'liveMainUserImg'", SimpleDraweeView.class);
    // Kept only so that unbind can remove the listener set on the next line.
    liveMainUserImgView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. On a click it
    // clears the flag, posts a task to set it again, and calls doClick. A second tap on this or
    // any other debounced view before the main thread runs that posted task is dropped, so a fast
    // double tap runs a handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so the shared handler can tell which control fired.
        // Because the anonymous class captures target, the activity stays reachable from this view
        // until unbind removes the listener.
        target.rewardClickView(clickedView);
      }
    });
    // This control routes to onViewClicked, the same handler used by many others below. That
    // handler receives the View and can branch on it, so registering another ID here only sends
    // the tap to it.
    view = Utils.findRequiredView(source, R.id.live_main_user_guanzhus, "field 'liveMainuserguanzhus' and method 'onViewClicked'");
    target.liveMainuserguanzhus = Utils.castView(view, R.id.live_main_user_guanzhus, "field 'liveMainuserguanzhus'", TextView.class);
    liveMainuserguanzhusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The user name label forwards to onViewClicked through its own listener instance, and it is
    // debounced together with every other control bound here.
    view = Utils.findRequiredView(source, R.id.live_main_user_name, "field 'liveMainUserName' and method 'onViewClicked'");
    target.liveMainUserName = Utils.castView(view, R.id.live_main_user_name, "field 'liveMainUserName'", TextView.class);
    liveMainUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A display-only counter, looked up and cast in one step with no listener, so it needs no View
    // field in this object and nothing for unbind to remove.
    target.liveMainUserPraiseCnt = Utils.findRequiredViewAsType(source, R.id.live_main_user_praise_cnt, "field 'liveMainUserPraiseCnt'", TextView.class);
    // A TextView used as a button. The cast requires TextView or a subclass of it, so a Button
    // placed in the layout under this ID would still pass.
    view = Utils.findRequiredView(source, R.id.live_main_user_guanzhu, "field 'liveMainUserGuanzhu' and method 'onViewClicked'");
    target.liveMainUserGuanzhu = Utils.castView(view, R.id.live_main_user_guanzhu, "field 'liveMainUserGuanzhu'", TextView.class);
    liveMainUserGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This control is registered for two handlers, and both run inside a single debounced click in
    // the order written below.
    view = Utils.findRequiredView(source, R.id.live_main_guanzhong_count, "field 'liveMainGuanzhongCount', method 'rewardClickView', and method 'onViewClicked'");
    target.liveMainGuanzhongCount = Utils.castView(view, R.id.live_main_guanzhong_count, "field 'liveMainGuanzhongCount'", TextView.class);
    liveMainGuanzhongCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // rewardClickView runs first, so any state it changes is already in effect when
        // onViewClicked runs on the next line. If it throws, onViewClicked is not reached for that
        // tap.
        target.rewardClickView(clickedView);
        target.onViewClicked(clickedView);
      }
    });
    // The close control is cast to ImageView, so changing it in the layout to a widget type
    // outside ImageView's hierarchy makes binding fail at start-up with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.live_main_close, "field 'liveMainClose' and method 'onViewClicked'");
    target.liveMainClose = Utils.castView(view, R.id.live_main_close, "field 'liveMainClose'", ImageView.class);
    liveMainCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_main_edit, "field 'liveMainEdit' and method 'onViewClicked'");
    target.liveMainEdit = Utils.castView(view, R.id.live_main_edit, "field 'liveMainEdit'", TextView.class);
    liveMainEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The whole LinearLayout is the click target. A tap on a child that does not handle the touch
    // itself therefore reaches onViewClicked through this container.
    view = Utils.findRequiredView(source, R.id.live_main_add_share, "field 'liveMainAddShare' and method 'onViewClicked'");
    target.liveMainAddShare = Utils.castView(view, R.id.live_main_add_share, "field 'liveMainAddShare'", LinearLayout.class);
    liveMainAddShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Another clickable container routed to onViewClicked, following the same pattern as the share
    // container above.
    view = Utils.findRequiredView(source, R.id.live_main_zan, "field 'liveMainZan' and method 'onViewClicked'");
    target.liveMainZan = Utils.castView(view, R.id.live_main_zan, "field 'liveMainZan'", LinearLayout.class);
    liveMainZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These overlay pieces are display-only. Their types are the custom PeriscopeLayout and
    // RoomMessagesView widgets from the app's hx.widget package, so the layout must declare those
    // classes or subclasses of them for the casts to pass.
    target.periscopeLayout = Utils.findRequiredViewAsType(source, R.id.periscope_layout, "field 'periscopeLayout'", PeriscopeLayout.class);
    target.liveMainRela = Utils.findRequiredViewAsType(source, R.id.live_main_rela, "field 'liveMainRela'", RelativeLayout.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", RoomMessagesView.class);
    // Bound as the support-library RecyclerView imported above; a view of any other RecyclerView
    // class under this ID fails the cast.
    target.liveMainGuanzhongList = Utils.findRequiredViewAsType(source, R.id.live_main_guanzhong_list, "field 'liveMainGuanzhongList'", RecyclerView.class);
    target.audioImg = Utils.findRequiredViewAsType(source, R.id.audio_img, "field 'audioImg'", ImageView.class);
    // A clickable RelativeLayout forwarded to onViewClicked. Its field is typed as RelativeLayout,
    // so the layout element must be one as well.
    view = Utils.findRequiredView(source, R.id.shop_package, "field 'shopPackage' and method 'onViewClicked'");
    target.shopPackage = Utils.castView(view, R.id.shop_package, "field 'shopPackage'", RelativeLayout.class);
    shopPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The lookup, the cast and the listener all key on R.id.explain_goods_img; the field name in
    // the quotes appears only in error messages.
    view = Utils.findRequiredView(source, R.id.explain_goods_img, "field 'explain_goods_img' and method 'onViewClicked'");
    target.explain_goods_img = Utils.castView(view, R.id.explain_goods_img, "field 'explain_goods_img'", ImageView.class);
    explainGoodsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The goods panel, its ListView and a GridView are bound without listeners. Any item click
    // handling for the lists is not set up by this binding.
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RelativeLayout.class);
    target.anchorLiveShopListView = Utils.findRequiredViewAsType(source, R.id.anchor_live_shop_list_view, "field 'anchorLiveShopListView'", ListView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    // This control and jian_sum below both forward to onViewClicked, while sum, bound between
    // them, only shows a value. Each lookup is independent, so the order of these bindings matters
    // only for which error is reported first.
    view = Utils.findRequiredView(source, R.id.jia_sum, "field 'jiaSum' and method 'onViewClicked'");
    target.jiaSum = Utils.castView(view, R.id.jia_sum, "field 'jiaSum'", TextView.class);
    jiaSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jian_sum, "field 'jianSum' and method 'onViewClicked'");
    target.jianSum = Utils.castView(view, R.id.jian_sum, "field 'jianSum'", TextView.class);
    jianSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // choose_sum also goes to onViewClicked, which must tell it apart from the other controls in
    // the same order panel by the View it receives.
    view = Utils.findRequiredView(source, R.id.choose_sum, "field 'chooseSum' and method 'onViewClicked'");
    target.chooseSum = Utils.castView(view, R.id.choose_sum, "field 'chooseSum'", TextView.class);
    chooseSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The stock, limit and price text views are display-only; binding checks only that each ID
    // exists and is a TextView.
    target.stockSum = Utils.findRequiredViewAsType(source, R.id.stock_sum, "field 'stockSum'", TextView.class);
    target.tv_limit_num = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tv_limit_num'", TextView.class);
    target.tv_fan_price = Utils.findRequiredViewAsType(source, R.id.tv_fan_price, "field 'tv_fan_price'", TextView.class);
    // The panel's close control is a TextView forwarded to onViewClicked; the container it sits
    // in, order_choose, is bound next without a listener.
    view = Utils.findRequiredView(source, R.id.close_order_choose, "field 'closeOrderChoose' and method 'onViewClicked'");
    target.closeOrderChoose = Utils.castView(view, R.id.close_order_choose, "field 'closeOrderChoose'", TextView.class);
    closeOrderChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderChoose = Utils.findRequiredViewAsType(source, R.id.order_choose, "field 'orderChoose'", RelativeLayout.class);
    // The submit control of the order panel forwards to onViewClicked like the other controls in
    // it.
    view = Utils.findRequiredView(source, R.id.sub_goods, "field 'subGoods' and method 'onViewClicked'");
    target.subGoods = Utils.castView(view, R.id.sub_goods, "field 'subGoods'", TextView.class);
    subGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsBuyImg = Utils.findRequiredViewAsType(source, R.id.goods_buy_img, "field 'goodsBuyImg'", ImageView.class);
    // The close control for the goods list, again a TextView forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.close_goods_list, "field 'closeGoodsList' and method 'onViewClicked'");
    target.closeGoodsList = Utils.castView(view, R.id.close_goods_list, "field 'closeGoodsList'", TextView.class);
    closeGoodsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The following TextViews are bound without listeners. The activity can read or write their
    // text, and binding only checks that each ID exists and holds a TextView.
    target.sumGoods = Utils.findRequiredViewAsType(source, R.id.sumgoods, "field 'sumGoods'", TextView.class);
    target.hiddenPrice = Utils.findRequiredViewAsType(source, R.id.hidden_price, "field 'hiddenPrice'", TextView.class);
    target.guige = Utils.findRequiredViewAsType(source, R.id.guige, "field 'guige'", TextView.class);
    target.goodsId = Utils.findRequiredViewAsType(source, R.id.goodsId, "field 'goodsId'", TextView.class);
    // The resource ID zhibouUserId and the field zhiboUserIds are spelled differently; only the ID
    // has to match the layout.
    target.zhiboUserIds = Utils.findRequiredViewAsType(source, R.id.zhibouUserId, "field 'zhiboUserIds'", TextView.class);
    target.package_sum = Utils.findRequiredViewAsType(source, R.id.package_sum, "field 'package_sum'", TextView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.explain_goods_price = Utils.findRequiredViewAsType(source, R.id.explain_goods_price, "field 'explain_goods_price'", TextView.class);
    target.hidden_goods = Utils.findRequiredViewAsType(source, R.id.hidden_goods, "field 'hidden_goods'", TextView.class);
    target.hidden_unid = Utils.findRequiredViewAsType(source, R.id.hidden_unid, "field 'hidden_unid'", TextView.class);
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", LinearLayout.class);
    target.hidden_onceState = Utils.findRequiredViewAsType(source, R.id.hidden_onceState, "field 'hidden_onceState'", TextView.class);
    // The coin, present and gift containers from here are plain references. RecyclerViews bound
    // here get no adapter or layout manager from this class.
    target.coinTemplateView = Utils.findRequiredViewAsType(source, R.id.coin_template_view, "field 'coinTemplateView'", RecyclerView.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", ConstraintLayout.class);
    target.coinConfirmLayout = Utils.findRequiredViewAsType(source, R.id.coin_confirm_layout, "field 'coinConfirmLayout'", ConstraintLayout.class);
    target.presentView = Utils.findRequiredViewAsType(source, R.id.present_view, "field 'presentView'", RecyclerView.class);
    target.mGiftContainer = Utils.findRequiredViewAsType(source, R.id.ll_gift_container, "field 'mGiftContainer'", LinearLayout.class);
    target.redpacketWaitLayout = Utils.findRequiredViewAsType(source, R.id.redpacket_wait_layout, "field 'redpacketWaitLayout'", ConstraintLayout.class);
    // The layout ID is ccc2 while the field is ccc2Layout; the lookup goes only by ID.
    target.ccc2Layout = Utils.findRequiredViewAsType(source, R.id.ccc2, "field 'ccc2Layout'", ConstraintLayout.class);
    target.presentLayout = Utils.findRequiredViewAsType(source, R.id.present_layout, "field 'presentLayout'", ConstraintLayout.class);
    target.presentComboLayout = Utils.findRequiredViewAsType(source, R.id.present_combo_layout, "field 'presentComboLayout'", ConstraintLayout.class);
    // The timer text and count button for the red packet are bound as plain views. The count is a
    // Button, but this binding attaches no listener to it.
    target.redPacketLeftTimerView = Utils.findRequiredViewAsType(source, R.id.red_packet_leftTimer, "field 'redPacketLeftTimerView'", TextView.class);
    target.redPacketCntBtn = Utils.findRequiredViewAsType(source, R.id.red_packet_cnt_btn, "field 'redPacketCntBtn'", Button.class);
    // From here through the item layouts, every clickable red-packet control forwards to
    // rewardClickView, which receives the View and can tell them apart by it.
    view = Utils.findRequiredView(source, R.id.red_packet_img_layout, "field 'redPacketImgLayout' and method 'rewardClickView'");
    target.redPacketImgLayout = Utils.castView(view, R.id.red_packet_img_layout, "field 'redPacketImgLayout'", ConstraintLayout.class);
    redPacketImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The close image for the red-packet progress view goes to rewardClickView like its
    // neighbours.
    view = Utils.findRequiredView(source, R.id.redpacket_progress_close_img, "field 'redpacketProgressCloseImg' and method 'rewardClickView'");
    target.redpacketProgressCloseImg = Utils.castView(view, R.id.redpacket_progress_close_img, "field 'redpacketProgressCloseImg'", ImageView.class);
    redpacketProgressCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The template panel itself is display-only; its selectable children are bound below with
    // listeners.
    target.redpacketTemplateLayout = Utils.findRequiredViewAsType(source, R.id.redpacket_template_layout, "field 'redpacketTemplateLayout'", ConstraintLayout.class);
    // The activity field and the View field of this object share the name
    // redpacketTemplateMinuteTypeView; the first holds the ImageView and the second the plain View
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.redpacket_template_minute_type, "field 'redpacketTemplateMinuteTypeView' and method 'rewardClickView'");
    target.redpacketTemplateMinuteTypeView = Utils.castView(view, R.id.redpacket_template_minute_type, "field 'redpacketTemplateMinuteTypeView'", ImageView.class);
    redpacketTemplateMinuteTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_template_now_type, "field 'redpacketTemplateNowTypeView' and method 'rewardClickView'");
    target.redpacketTemplateNowTypeView = Utils.castView(view, R.id.redpacket_template_now_type, "field 'redpacketTemplateNowTypeView'", ImageView.class);
    redpacketTemplateNowTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The ID ends in type2 and the field ends in View2, so this pair does match, unlike the
    // minute_type2 pair bound next.
    view = Utils.findRequiredView(source, R.id.redpacket_template_now_type2, "field 'redpacketTemplateNowTypeView2' and method 'rewardClickView'");
    target.redpacketTemplateNowTypeView2 = Utils.castView(view, R.id.redpacket_template_now_type2, "field 'redpacketTemplateNowTypeView2'", ImageView.class);
    redpacketTemplateNowTypeView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The resource redpacket_template_minute_type2 is stored in the field ending in View1, not
    // View2. When renaming either side, check each ID and field pair line by line.
    view = Utils.findRequiredView(source, R.id.redpacket_template_minute_type2, "field 'redpacketTemplateMinuteTypeView1' and method 'rewardClickView'");
    target.redpacketTemplateMinuteTypeView1 = Utils.castView(view, R.id.redpacket_template_minute_type2, "field 'redpacketTemplateMinuteTypeView1'", ImageView.class);
    redpacketTemplateMinuteTypeView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // txt123 is bound to redpacket_template_typetext12 and txt233 to
    // redpacket_template_typetext23. The unsuffixed typetext1 and typetext2 IDs are separate
    // views, bound further down with listeners only.
    view = Utils.findRequiredView(source, R.id.redpacket_template_typetext12, "field 'txt123' and method 'rewardClickView'");
    target.txt123 = Utils.castView(view, R.id.redpacket_template_typetext12, "field 'txt123'", TextView.class);
    txt123View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_template_typetext23, "field 'txt233' and method 'rewardClickView'");
    target.txt233 = Utils.castView(view, R.id.redpacket_template_typetext23, "field 'txt233'", TextView.class);
    txt233View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // There are three parallel sets of views, item01 to item03, each with a people count value,
    // its label and a coin count. None has a listener; the clickable part of each item is its
    // layout, bound just after.
    target.redpacketItem01PeopleCntVal = Utils.findRequiredViewAsType(source, R.id.redpacket_item01_people_cnt_val, "field 'redpacketItem01PeopleCntVal'", TextView.class);
    target.redpacketItem01PeopleCntLabel = Utils.findRequiredViewAsType(source, R.id.redpacket_item01_people_cnt_label, "field 'redpacketItem01PeopleCntLabel'", TextView.class);
    target.redpacketItem01CoinCnt = Utils.findRequiredViewAsType(source, R.id.redpacket_item01_coin_cnt, "field 'redpacketItem01CoinCnt'", TextView.class);
    target.redpacketItem02PeopleCntVal = Utils.findRequiredViewAsType(source, R.id.redpacket_item02_people_cnt_val, "field 'redpacketItem02PeopleCntVal'", TextView.class);
    target.redpacketItem02PeopleCntLabel = Utils.findRequiredViewAsType(source, R.id.redpacket_item02_people_cnt_label, "field 'redpacketItem02PeopleCntLabel'", TextView.class);
    target.redpacketItem02CoinCnt = Utils.findRequiredViewAsType(source, R.id.redpacket_item02_coin_cnt, "field 'redpacketItem02CoinCnt'", TextView.class);
    target.redpacketItem03PeopleCntVal = Utils.findRequiredViewAsType(source, R.id.redpacket_item03_people_cnt_val, "field 'redpacketItem03PeopleCntVal'", TextView.class);
    target.redpacketItem03PeopleCntLabel = Utils.findRequiredViewAsType(source, R.id.redpacket_item03_people_cnt_label, "field 'redpacketItem03PeopleCntLabel'", TextView.class);
    target.redpacketItem03CoinCnt = Utils.findRequiredViewAsType(source, R.id.redpacket_item03_coin_cnt, "field 'redpacketItem03CoinCnt'", TextView.class);
    // Each item layout is a clickable ConstraintLayout sending the tap to rewardClickView; taps on
    // its label children that they do not handle themselves reach this layout.
    view = Utils.findRequiredView(source, R.id.redpacket_item01_layout, "field 'redpacketItem01Layout' and method 'rewardClickView'");
    target.redpacketItem01Layout = Utils.castView(view, R.id.redpacket_item01_layout, "field 'redpacketItem01Layout'", ConstraintLayout.class);
    redpacketItem01LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_item02_layout, "field 'redpacketItem02Layout' and method 'rewardClickView'");
    target.redpacketItem02Layout = Utils.castView(view, R.id.redpacket_item02_layout, "field 'redpacketItem02Layout'", ConstraintLayout.class);
    redpacketItem02LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_item03_layout, "field 'redpacketItem03Layout' and method 'rewardClickView'");
    target.redpacketItem03Layout = Utils.castView(view, R.id.redpacket_item03_layout, "field 'redpacketItem03Layout'", ConstraintLayout.class);
    redpacketItem03LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // Views for the red-packet result and balance displays. Binding gives the activity references
    // to them and sets no content of its own.
    target.redpacketHeadImg = Utils.findRequiredViewAsType(source, R.id.redpacket_head_img, "field 'redpacketHeadImg'", ImageView.class);
    target.redpacketUsernameVal = Utils.findRequiredViewAsType(source, R.id.redpacket_username_val, "field 'redpacketUsernameVal'", TextView.class);
    target.redpacketCoinVal = Utils.findRequiredViewAsType(source, R.id.redpacket_coin_val, "field 'redpacketCoinVal'", TextView.class);
    // The yes and no result layouts are bound as ConstraintLayouts without listeners; their close,
    // know and collapse controls are bound further down.
    target.redpacketTakeYesLayout = Utils.findRequiredViewAsType(source, R.id.redpacket_take_yes_layout, "field 'redpacketTakeYesLayout'", ConstraintLayout.class);
    target.redpacketYesCoinVal = Utils.findRequiredViewAsType(source, R.id.redpacket_yes_coin_val, "field 'redpacketYesCoinVal'", TextView.class);
    target.redpacketTakeNoLayout = Utils.findRequiredViewAsType(source, R.id.redpacket_take_no_layout, "field 'redpacketTakeNoLayout'", ConstraintLayout.class);
    target.userCoinCntVal = Utils.findRequiredViewAsType(source, R.id.user_coin_cnt_val, "field 'userCoinCntVal'", TextView.class);
    target.coinTotalVal = Utils.findRequiredViewAsType(source, R.id.coin_total_val, "field 'coinTotalVal'", TextView.class);
    target.redpacketTakeListLayout = Utils.findRequiredViewAsType(source, R.id.redpacket_take_list_layout, "field 'redpacketTakeListLayout'", ConstraintLayout.class);
    target.redpacketTakeListRc = Utils.findRequiredViewAsType(source, R.id.redpacket_take_list_rc, "field 'redpacketTakeListRc'", RecyclerView.class);
    // The charge prompt layout and the coin parent are containers only; the prompt's cancel and
    // pay controls are bound later with listeners.
    target.toChargePopLayout = Utils.findRequiredViewAsType(source, R.id.to_charge_pop_layout, "field 'toChargePopLayout'", ConstraintLayout.class);
    target.coinParent = Utils.findRequiredViewAsType(source, R.id.coin_parent, "field 'coinParent'", ConstraintLayout.class);
    // The layout ID relAll is stored in the field allRel.
    target.allRel = Utils.findRequiredViewAsType(source, R.id.relAll, "field 'allRel'", RelativeLayout.class);
    target.ivGiftBig = Utils.findRequiredViewAsType(source, R.id.iv_gift_big, "field 'ivGiftBig'", ImageView.class);
    // iv_multiple_1 and iv_multiple_0 are image controls with activity fields. The similarly named
    // tv_multiple_1 and tv_multiple_0 get listeners later but have no fields.
    view = Utils.findRequiredView(source, R.id.iv_multiple_1, "field 'iv_multiple_1' and method 'rewardClickView'");
    target.iv_multiple_1 = Utils.castView(view, R.id.iv_multiple_1, "field 'iv_multiple_1'", ImageView.class);
    ivMultiple1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_multiple_0, "field 'iv_multiple_0' and method 'rewardClickView'");
    target.iv_multiple_0 = Utils.castView(view, R.id.iv_multiple_0, "field 'iv_multiple_0'", ImageView.class);
    ivMultiple0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // A ConstraintLayout used as a button. Because it is clickable as a whole, taps on any child
    // that does not handle the touch itself arrive here.
    view = Utils.findRequiredView(source, R.id.cl_send_packet, "field 'cl_send_packet' and method 'rewardClickView'");
    target.cl_send_packet = Utils.castView(view, R.id.cl_send_packet, "field 'cl_send_packet'", ConstraintLayout.class);
    clSendPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The send list container, its RecyclerView and btn_send_packet are bound without listeners.
    // The similarly named btn_send_packet_peple is bound later with a listener and no field.
    target.cl_send_packet_list = Utils.findRequiredViewAsType(source, R.id.cl_send_packet_list, "field 'cl_send_packet_list'", ConstraintLayout.class);
    target.rv_send_packet_list = Utils.findRequiredViewAsType(source, R.id.rv_send_packet_list, "field 'rv_send_packet_list'", RecyclerView.class);
    target.btn_send_packet = Utils.findRequiredViewAsType(source, R.id.btn_send_packet, "field 'btn_send_packet'", Button.class);
    // The progress icon, the take image and the list views below are display-only references.
    target.redpacket_progress_icon = Utils.findRequiredViewAsType(source, R.id.redpacket_progress_icon, "field 'redpacket_progress_icon'", ImageView.class);
    target.iv_redpacket_take_q = Utils.findRequiredViewAsType(source, R.id.iv_redpacket_take_q, "field 'iv_redpacket_take_q'", ImageView.class);
    target.zx_list_view = Utils.findRequiredViewAsType(source, R.id.zx_list_view, "field 'zx_list_view'", ListView.class);
    target.zx_list = Utils.findRequiredViewAsType(source, R.id.zx_list, "field 'zx_list'", RelativeLayout.class);
    target.coin_title_text = Utils.findRequiredViewAsType(source, R.id.coin_title_text, "field 'coin_title_text'", TextView.class);
    // A TextView that forwards taps to rewardClickView, so the text control is used as a button.
    view = Utils.findRequiredView(source, R.id.tv_coin_input, "field 'tv_coin_input' and method 'rewardClickView'");
    target.tv_coin_input = Utils.castView(view, R.id.tv_coin_input, "field 'tv_coin_input'", TextView.class);
    tvCoinInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    target.coin_subtitle_text = Utils.findRequiredViewAsType(source, R.id.coin_subtitle_text, "field 'coin_subtitle_text'", TextView.class);
    target.coin_subtitle_img = Utils.findRequiredViewAsType(source, R.id.coin_subtitle_img, "field 'coin_subtitle_img'", ImageView.class);
    // The LinearLayout around the coin input is plain; its clickable parts are the input text
    // above and the close and tip controls next.
    target.ll_coin_input = Utils.findRequiredViewAsType(source, R.id.ll_coin_input, "field 'll_coin_input'", LinearLayout.class);
    // Two distinct close controls follow, coin_layout_close and iv_coin_input_close. Both go to
    // rewardClickView, which must tell them apart by the View passed in.
    view = Utils.findRequiredView(source, R.id.coin_layout_close, "field 'coin_layout_close' and method 'rewardClickView'");
    target.coin_layout_close = Utils.castView(view, R.id.coin_layout_close, "field 'coin_layout_close'", ImageView.class);
    coinLayoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coin_input_close, "field 'iv_coin_input_close' and method 'rewardClickView'");
    target.iv_coin_input_close = Utils.castView(view, R.id.iv_coin_input_close, "field 'iv_coin_input_close'", ImageView.class);
    ivCoinInputCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // Even the tip text is clickable and goes to rewardClickView.
    view = Utils.findRequiredView(source, R.id.coin_input_tip, "field 'coin_input_tip' and method 'rewardClickView'");
    target.coin_input_tip = Utils.castView(view, R.id.coin_input_tip, "field 'coin_input_tip'", TextView.class);
    coinInputTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The EditText gets no listener from this binding; watching or reading its text is left to the
    // activity.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    // The OK button forwards to rewardClickView like most controls in the coin input area.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'rewardClickView'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // Fan-related controls route to fanClick rather than to the reward or view handlers.
    // fan_linear, fan_btn_join and fan_btn_close, bound later, are the views registered to it.
    view = Utils.findRequiredView(source, R.id.fan_linear, "field 'fan_linear' and method 'fanClick'");
    target.fan_linear = Utils.castView(view, R.id.fan_linear, "field 'fan_linear'", LinearLayout.class);
    fanLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.fanClick(clickedView);
      }
    });
    // The field Imfanlinears is bound from the ID Im_fan_linear; the case and spelling differ, and
    // only the ID has to match the layout.
    target.Imfanlinears = Utils.findRequiredViewAsType(source, R.id.Im_fan_linear, "field 'Imfanlinears'", ImageView.class);
    target.fan_img_headfront = Utils.findRequiredViewAsType(source, R.id.fan_img_headfront, "field 'fan_img_headfront'", ImageView.class);
    target.fan_layout_bottom = Utils.findRequiredViewAsType(source, R.id.fan_layout_bottom, "field 'fan_layout_bottom'", ConstraintLayout.class);
    target.fan_img_anchor = Utils.findRequiredViewAsType(source, R.id.fan_img_anchor, "field 'fan_img_anchor'", ImageView.class);
    target.fan_txt_anchor = Utils.findRequiredViewAsType(source, R.id.fan_txt_anchor, "field 'fan_txt_anchor'", TextView.class);
    // The join button goes to fanClick, while the images and text around it stay display-only.
    view = Utils.findRequiredView(source, R.id.fan_btn_join, "field 'fan_btn_join' and method 'fanClick'");
    target.fan_btn_join = Utils.castView(view, R.id.fan_btn_join, "field 'fan_btn_join'", Button.class);
    fanBtnJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.fanClick(clickedView);
      }
    });
    // The fan image, the function bar and the sign-in timer text are bound without listeners.
    target.fan_img_to = Utils.findRequiredViewAsType(source, R.id.fan_img_to, "field 'fan_img_to'", ImageView.class);
    target.ReFunctionBar = Utils.findRequiredViewAsType(source, R.id.Re_Function_bar, "field 'ReFunctionBar'", RelativeLayout.class);
    target.tvSigninLeftTimer = Utils.findRequiredViewAsType(source, R.id.tv_signin_leftTimer, "field 'tvSigninLeftTimer'", TextView.class);
    // The sign-in layout is clickable as a whole and routes to rewardClickView, not to a handler
    // of its own.
    view = Utils.findRequiredView(source, R.id.cl_signin_img_layout, "field 'clSigninImgLayout' and method 'rewardClickView'");
    target.clSigninImgLayout = Utils.castView(view, R.id.cl_signin_img_layout, "field 'clSigninImgLayout'", ConstraintLayout.class);
    clSigninImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The two sign-in images are display-only; taps on them that they do not handle themselves
    // fall to the clickable layout bound above.
    target.ImSigninQiandao = Utils.findRequiredViewAsType(source, R.id.Im_signin_qiandao, "field 'ImSigninQiandao'", ImageView.class);
    target.imSigninImg = Utils.findRequiredViewAsType(source, R.id.im_signin_img, "field 'imSigninImg'", ImageView.class);
    // The danmu icon is an ImageView routed to rewardClickView; the bar it belongs to is bound
    // next without a listener.
    view = Utils.findRequiredView(source, R.id.Im_danmu_icon, "field 'ImDanmuIcon' and method 'rewardClickView'");
    target.ImDanmuIcon = Utils.castView(view, R.id.Im_danmu_icon, "field 'ImDanmuIcon'", ImageView.class);
    ImDanmuIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    target.ReDanmuBar = Utils.findRequiredViewAsType(source, R.id.Re_Danmu_bar, "field 'ReDanmuBar'", RelativeLayout.class);
    // From here on, views get a listener but no activity field. The description names only the
    // handler, findRequiredView still throws if the ID is missing, and no cast is needed because
    // setOnClickListener is defined on View.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'rewardClickView'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The close control for the zx list. The list itself was bound earlier into zx_list_view and
    // zx_list without listeners.
    view = Utils.findRequiredView(source, R.id.close_zx_list, "method 'rewardClickView'");
    closeZxListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The ID is spelled btn_send_packet_peple; it is a separate view from btn_send_packet, which
    // has a field but no listener.
    view = Utils.findRequiredView(source, R.id.btn_send_packet_peple, "method 'rewardClickView'");
    btnSendPacketPepleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The close image for the send list; the panel it closes is the cl_send_packet_list container
    // bound above.
    view = Utils.findRequiredView(source, R.id.iv_send_packet_list_close, "method 'rewardClickView'");
    ivSendPacketListCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The gift button opens nothing by itself here; this binding only forwards its taps to
    // rewardClickView.
    view = Utils.findRequiredView(source, R.id.gift_btn, "method 'rewardClickView'");
    giftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.present_close_img, "method 'rewardClickView'");
    presentCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The close image for the template panel, with a listener only; the panel is bound above as
    // redpacketTemplateLayout.
    view = Utils.findRequiredView(source, R.id.redpacket_template_close_img, "method 'rewardClickView'");
    redpacketTemplateCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // typetext1 and typetext2 are IDs distinct from typetext12 and typetext23 above. Each of the
    // four has its own listener, and all go to rewardClickView.
    view = Utils.findRequiredView(source, R.id.redpacket_template_typetext1, "method 'rewardClickView'");
    redpacketTemplateTypetext1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_template_typetext2, "method 'rewardClickView'");
    redpacketTemplateTypetext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The know, close and collapse controls of the yes result panel come next, then the same three
    // for the no panel, all routed to rewardClickView.
    view = Utils.findRequiredView(source, R.id.redpacket_take_know, "method 'rewardClickView'");
    redpacketTakeKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The ID is spelled readpacket_take_yes_close; only that exact ID is looked up, so it must
    // appear in the layout with this spelling.
    view = Utils.findRequiredView(source, R.id.readpacket_take_yes_close, "method 'rewardClickView'");
    readpacketTakeYesCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_take_yes_shouqi, "method 'rewardClickView'");
    redpacketTakeYesShouqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The no panel's matching controls start here, mirroring the yes panel above.
    view = Utils.findRequiredView(source, R.id.redpacket_take_no_know, "method 'rewardClickView'");
    redpacketTakeNoKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_take_no_close, "method 'rewardClickView'");
    redpacketTakeNoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_take_no_shouqi, "method 'rewardClickView'");
    redpacketTakeNoShouqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // Listener only; this view has no field in the activity, so rewardClickView sees it only
    // through the View argument.
    view = Utils.findRequiredView(source, R.id.present_to_coin_template, "method 'rewardClickView'");
    presentToCoinTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The close control for the coin confirmation layout; the confirm button itself is bound last
    // and goes to onViewClicked instead.
    view = Utils.findRequiredView(source, R.id.coin_confirm_layout_close, "method 'rewardClickView'");
    coinConfirmLayoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The close control for the red-packet take list; the list RecyclerView was bound above as
    // redpacketTakeListRc.
    view = Utils.findRequiredView(source, R.id.redpacket_take_list_close, "method 'rewardClickView'");
    redpacketTakeListCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The cancel and pay controls of the charge prompt both go to rewardClickView, which must tell
    // them apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.charge_pop_cancel, "method 'rewardClickView'");
    chargePopCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_pop_pay, "method 'rewardClickView'");
    chargePopPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // tv_multiple_1 and tv_multiple_0 are text counterparts of the iv_multiple images bound
    // earlier. Those images have fields, and these views do not.
    view = Utils.findRequiredView(source, R.id.tv_multiple_1, "method 'rewardClickView'");
    tvMultiple1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multiple_0, "method 'rewardClickView'");
    tvMultiple0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // The ID uses camel case, redpacket_finishImg, unlike most IDs here; it must match the layout
    // exactly.
    view = Utils.findRequiredView(source, R.id.redpacket_finishImg, "method 'rewardClickView'");
    redpacketFinishImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    // zhu_btn_close goes to rewardClickView, while fan_btn_close next goes to fanClick, so the two
    // close buttons reach different handlers.
    view = Utils.findRequiredView(source, R.id.zhu_btn_close, "method 'rewardClickView'");
    zhuBtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rewardClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_btn_close, "method 'fanClick'");
    fanBtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.fanClick(clickedView);
      }
    });
    // present_give_btn is the second control with two handlers. clickRewardBiz runs first and
    // onViewClicked second, both inside one debounced tap.
    view = Utils.findRequiredView(source, R.id.present_give_btn, "method 'clickRewardBiz' and method 'onViewClicked'");
    presentGiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // If clickRewardBiz throws, onViewClicked is not called for this tap; any state
        // clickRewardBiz sets is already in effect when onViewClicked runs.
        target.clickRewardBiz(clickedView);
        target.onViewClicked(clickedView);
      }
    });
    // The send button and send image for the template both go to clickRewardBiz, so a tap on
    // either one reaches the same handler.
    view = Utils.findRequiredView(source, R.id.repacket_template_send_btn, "method 'clickRewardBiz'");
    repacketTemplateSendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickRewardBiz(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.repacket_template_send_img, "method 'clickRewardBiz'");
    repacketTemplateSendImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickRewardBiz(clickedView);
      }
    });
    // The coin confirmation button is the only listener-only view routed to onViewClicked rather
    // than to rewardClickView or clickRewardBiz.
    view = Utils.findRequiredView(source, R.id.coin_confirm_button, "method 'onViewClicked'");
    coinConfirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the bindings and can succeed only once. After it returns, every activity field
   * assigned by the constructor is null, so any activity code that runs later must not dereference
   * them. Fields the constructor never assigned are left unchanged.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still work with
    // the activity while this object already counts as unbound.
    SeeLiveActivity target = this.target;
    // A second call finds null here and throws IllegalStateException rather than doing nothing, so
    // callers must track whether they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so even if a later step throws, a retry sees the
    // bindings as already cleared.
    this.target = null;

    // Nulls the activity fields in the same order the constructor assigned them, dropping the
    // activity's references into the view tree. IDs that were bound only for listeners have no
    // activity field to clear.
    target.PLVideoTextureView = null;
    target.stateHolder = null;
    target.hbEted = null;
    target.hbEted2 = null;
    target.liveMainUserImg = null;
    target.liveMainuserguanzhus = null;
    target.liveMainUserName = null;
    target.liveMainUserPraiseCnt = null;
    target.liveMainUserGuanzhu = null;
    target.liveMainGuanzhongCount = null;
    target.liveMainClose = null;
    target.liveMainEdit = null;
    target.liveMainAddShare = null;
    target.liveMainZan = null;
    target.periscopeLayout = null;
    target.liveMainRela = null;
    target.messageView = null;
    target.liveMainGuanzhongList = null;
    target.audioImg = null;
    target.shopPackage = null;
    target.explain_goods_img = null;
    target.goodsList = null;
    target.anchorLiveShopListView = null;
    target.gridView = null;
    target.jiaSum = null;
    target.sum = null;
    target.jianSum = null;
    target.chooseSum = null;
    target.stockSum = null;
    target.tv_limit_num = null;
    target.tv_fan_price = null;
    target.closeOrderChoose = null;
    target.orderChoose = null;
    target.subGoods = null;
    target.goodsPrice = null;
    target.goodsBuyImg = null;
    target.closeGoodsList = null;
    target.sumGoods = null;
    target.hiddenPrice = null;
    target.guige = null;
    target.goodsId = null;
    target.zhiboUserIds = null;
    target.package_sum = null;
    target.goodsTitle = null;
    target.explain_goods_price = null;
    target.hidden_goods = null;
    target.hidden_unid = null;
    target.explain = null;
    target.hidden_onceState = null;
    target.coinTemplateView = null;
    target.coinLayout = null;
    target.coinConfirmLayout = null;
    target.presentView = null;
    target.mGiftContainer = null;
    target.redpacketWaitLayout = null;
    target.ccc2Layout = null;
    target.presentLayout = null;
    target.presentComboLayout = null;
    target.redPacketLeftTimerView = null;
    target.redPacketCntBtn = null;
    target.redPacketImgLayout = null;
    target.redpacketProgressCloseImg = null;
    target.redpacketTemplateLayout = null;
    target.redpacketTemplateMinuteTypeView = null;
    target.redpacketTemplateNowTypeView = null;
    target.redpacketTemplateNowTypeView2 = null;
    target.redpacketTemplateMinuteTypeView1 = null;
    target.txt123 = null;
    target.txt233 = null;
    target.redpacketItem01PeopleCntVal = null;
    target.redpacketItem01PeopleCntLabel = null;
    target.redpacketItem01CoinCnt = null;
    target.redpacketItem02PeopleCntVal = null;
    target.redpacketItem02PeopleCntLabel = null;
    target.redpacketItem02CoinCnt = null;
    target.redpacketItem03PeopleCntVal = null;
    target.redpacketItem03PeopleCntLabel = null;
    target.redpacketItem03CoinCnt = null;
    target.redpacketItem01Layout = null;
    target.redpacketItem02Layout = null;
    target.redpacketItem03Layout = null;
    target.redpacketHeadImg = null;
    target.redpacketUsernameVal = null;
    target.redpacketCoinVal = null;
    target.redpacketTakeYesLayout = null;
    target.redpacketYesCoinVal = null;
    target.redpacketTakeNoLayout = null;
    target.userCoinCntVal = null;
    target.coinTotalVal = null;
    target.redpacketTakeListLayout = null;
    target.redpacketTakeListRc = null;
    target.toChargePopLayout = null;
    target.coinParent = null;
    target.allRel = null;
    target.ivGiftBig = null;
    target.iv_multiple_1 = null;
    target.iv_multiple_0 = null;
    target.cl_send_packet = null;
    target.cl_send_packet_list = null;
    target.rv_send_packet_list = null;
    target.btn_send_packet = null;
    target.redpacket_progress_icon = null;
    target.iv_redpacket_take_q = null;
    target.zx_list_view = null;
    target.zx_list = null;
    target.coin_title_text = null;
    target.tv_coin_input = null;
    target.coin_subtitle_text = null;
    target.coin_subtitle_img = null;
    target.ll_coin_input = null;
    target.coin_layout_close = null;
    target.iv_coin_input_close = null;
    target.coin_input_tip = null;
    target.editContent = null;
    target.btn_ok = null;
    target.fan_linear = null;
    target.Imfanlinears = null;
    target.fan_img_headfront = null;
    target.fan_layout_bottom = null;
    target.fan_img_anchor = null;
    target.fan_txt_anchor = null;
    target.fan_btn_join = null;
    target.fan_img_to = null;
    target.ReFunctionBar = null;
    target.tvSigninLeftTimer = null;
    target.clSigninImgLayout = null;
    target.ImSigninQiandao = null;
    target.imSigninImg = null;
    target.ImDanmuIcon = null;
    target.ReDanmuBar = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity, and nulling the stored View then drops this object's own reference. Each call here
    // relies on the constructor having finished, since it set every one of these fields to a
    // non-null view.
    liveMainUserImgView.setOnClickListener(null);
    liveMainUserImgView = null;
    liveMainuserguanzhusView.setOnClickListener(null);
    liveMainuserguanzhusView = null;
    liveMainUserNameView.setOnClickListener(null);
    liveMainUserNameView = null;
    liveMainUserGuanzhuView.setOnClickListener(null);
    liveMainUserGuanzhuView = null;
    liveMainGuanzhongCountView.setOnClickListener(null);
    liveMainGuanzhongCountView = null;
    liveMainCloseView.setOnClickListener(null);
    liveMainCloseView = null;
    liveMainEditView.setOnClickListener(null);
    liveMainEditView = null;
    liveMainAddShareView.setOnClickListener(null);
    liveMainAddShareView = null;
    liveMainZanView.setOnClickListener(null);
    liveMainZanView = null;
    shopPackageView.setOnClickListener(null);
    shopPackageView = null;
    explainGoodsImgView.setOnClickListener(null);
    explainGoodsImgView = null;
    jiaSumView.setOnClickListener(null);
    jiaSumView = null;
    jianSumView.setOnClickListener(null);
    jianSumView = null;
    chooseSumView.setOnClickListener(null);
    chooseSumView = null;
    closeOrderChooseView.setOnClickListener(null);
    closeOrderChooseView = null;
    subGoodsView.setOnClickListener(null);
    subGoodsView = null;
    closeGoodsListView.setOnClickListener(null);
    closeGoodsListView = null;
    redPacketImgLayoutView.setOnClickListener(null);
    redPacketImgLayoutView = null;
    redpacketProgressCloseImgView.setOnClickListener(null);
    redpacketProgressCloseImgView = null;
    redpacketTemplateMinuteTypeView.setOnClickListener(null);
    redpacketTemplateMinuteTypeView = null;
    redpacketTemplateNowTypeView.setOnClickListener(null);
    redpacketTemplateNowTypeView = null;
    redpacketTemplateNowTypeView2.setOnClickListener(null);
    redpacketTemplateNowTypeView2 = null;
    redpacketTemplateMinuteTypeView1.setOnClickListener(null);
    redpacketTemplateMinuteTypeView1 = null;
    txt123View.setOnClickListener(null);
    txt123View = null;
    txt233View.setOnClickListener(null);
    txt233View = null;
    redpacketItem01LayoutView.setOnClickListener(null);
    redpacketItem01LayoutView = null;
    redpacketItem02LayoutView.setOnClickListener(null);
    redpacketItem02LayoutView = null;
    redpacketItem03LayoutView.setOnClickListener(null);
    redpacketItem03LayoutView = null;
    ivMultiple1View.setOnClickListener(null);
    ivMultiple1View = null;
    ivMultiple0View.setOnClickListener(null);
    ivMultiple0View = null;
    clSendPacketView.setOnClickListener(null);
    clSendPacketView = null;
    tvCoinInputView.setOnClickListener(null);
    tvCoinInputView = null;
    coinLayoutCloseView.setOnClickListener(null);
    coinLayoutCloseView = null;
    ivCoinInputCloseView.setOnClickListener(null);
    ivCoinInputCloseView = null;
    coinInputTipView.setOnClickListener(null);
    coinInputTipView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    fanLinearView.setOnClickListener(null);
    fanLinearView = null;
    fanBtnJoinView.setOnClickListener(null);
    fanBtnJoinView = null;
    clSigninImgLayoutView.setOnClickListener(null);
    clSigninImgLayoutView = null;
    ImDanmuIconView.setOnClickListener(null);
    ImDanmuIconView = null;
    // Listener-only views are detached the same way; they had no activity field to null above.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    closeZxListView.setOnClickListener(null);
    closeZxListView = null;
    btnSendPacketPepleView.setOnClickListener(null);
    btnSendPacketPepleView = null;
    ivSendPacketListCloseView.setOnClickListener(null);
    ivSendPacketListCloseView = null;
    giftBtnView.setOnClickListener(null);
    giftBtnView = null;
    presentCloseImgView.setOnClickListener(null);
    presentCloseImgView = null;
    redpacketTemplateCloseImgView.setOnClickListener(null);
    redpacketTemplateCloseImgView = null;
    redpacketTemplateTypetext1View.setOnClickListener(null);
    redpacketTemplateTypetext1View = null;
    redpacketTemplateTypetext2View.setOnClickListener(null);
    redpacketTemplateTypetext2View = null;
    redpacketTakeKnowView.setOnClickListener(null);
    redpacketTakeKnowView = null;
    readpacketTakeYesCloseView.setOnClickListener(null);
    readpacketTakeYesCloseView = null;
    redpacketTakeYesShouqiView.setOnClickListener(null);
    redpacketTakeYesShouqiView = null;
    redpacketTakeNoKnowView.setOnClickListener(null);
    redpacketTakeNoKnowView = null;
    redpacketTakeNoCloseView.setOnClickListener(null);
    redpacketTakeNoCloseView = null;
    redpacketTakeNoShouqiView.setOnClickListener(null);
    redpacketTakeNoShouqiView = null;
    presentToCoinTemplateView.setOnClickListener(null);
    presentToCoinTemplateView = null;
    coinConfirmLayoutCloseView.setOnClickListener(null);
    coinConfirmLayoutCloseView = null;
    redpacketTakeListCloseView.setOnClickListener(null);
    redpacketTakeListCloseView = null;
    chargePopCancelView.setOnClickListener(null);
    chargePopCancelView = null;
    chargePopPayView.setOnClickListener(null);
    chargePopPayView = null;
    tvMultiple1View.setOnClickListener(null);
    tvMultiple1View = null;
    tvMultiple0View.setOnClickListener(null);
    tvMultiple0View = null;
    redpacketFinishImgView.setOnClickListener(null);
    redpacketFinishImgView = null;
    zhuBtnCloseView.setOnClickListener(null);
    zhuBtnCloseView = null;
    fanBtnCloseView.setOnClickListener(null);
    fanBtnCloseView = null;
    // One listener carries both handlers for this button, so this single call removes
    // clickRewardBiz and onViewClicked together.
    presentGiveBtnView.setOnClickListener(null);
    presentGiveBtnView = null;
    repacketTemplateSendBtnView.setOnClickListener(null);
    repacketTemplateSendBtnView = null;
    repacketTemplateSendImgView.setOnClickListener(null);
    repacketTemplateSendImgView = null;
    // The last detach; after it, neither the views nor this object reach the activity through the
    // bindings.
    coinConfirmButtonView.setOnClickListener(null);
    coinConfirmButtonView = null;
  }
}
