/*
 * Connects views found by resource ID to fields of an AnchorLiveActivity and sends their clicks to
 * two handler methods on it, onViewClicked and rewardClickView. The constructor looks up each view
 * under a root view, casts it to the type the activity field declares and stores it on the
 * activity. Each clickable view also gets a debouncing listener that forwards to one of the
 * handlers, and is kept in a private field here. unbind later uses those private fields to detach
 * the listeners, after nulling the activity's fields. Binding needs the layout already inflated,
 * and unbind may run only once.
 */
package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.view.CameraPreviewFrameView;
import com.app.ailebo.base.view.CountDownView;
import com.app.ailebo.hx.widget.PeriscopeLayout;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the target activity and one reference per clickable view for as long as the binding is
 * live. As an Unbinder, its owner can release every view field and every listener with a single
 * unbind call.
 */
public class AnchorLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. A null value marks the binding as
   * already released, which makes a second unbind throw.
   */
  private AnchorLiveActivity target;

  /**
   * Each View field below mirrors one clickable view found in the constructor. The one for
   * live_zhuli and those declared after it have no matching field on the activity, so these
   * references are the only way unbind can reach those views. After a constructor returns normally
   * none of them is null, because every required lookup either finds its view or throws.
   */
  private View liveMeiyanView;
  private View liveFanzhuanView;
  private View liveYuyinView;
  private View liveYuyinBgView;
  private View liveStartBtnView;
  private View liveMainGuanzhongCountView;
  private View liveMainCloseRoomView;
  private View liveMainAddMoreView;
  private View liveMainEditView;
  private View liveMainZanView;
  private View shopPackageView;
  private View explainGoodsImgView;
  private View explainGoodsPriceView;
  private View closeGoodsListView;
  private View redPacketImgLayoutView;
  private View redpacketProgressCloseImgView;
  private View redpacketTemplateMinuteTypeView;
  private View redpacketTemplateNowTypeView;
  private View redpacketItem01LayoutView;
  private View redpacketItem02LayoutView;
  private View redpacketItem03LayoutView;
  private View redpacketTemplateNowType2View;
  private View redpacketTemplateMinuteType2View;
  private View ivMultiple1View;
  private View ivMultiple0View;
  private View clSendPacketView;
  private View liveSigninView;
  private View liveZhuliView;
  private View closeZxListView;
  private View closeZlListView;
  private View ivSendPacketListCloseView;
  private View btnSendPacketPepleView;
  private View redpacketTemplateCloseImgView;
  private View redpacketTemplateTypetext1View;
  private View redpacketTemplateTypetext2View;
  private View redpacketTakeKnowView;
  private View readpacketTakeYesCloseView;
  private View redpacketTakeYesShouqiView;
  private View redpacketTakeNoKnowView;
  private View redpacketTakeNoCloseView;
  private View redpacketTakeNoShouqiView;
  private View redpacketTakeListCloseView;
  private View repacketTemplateSendBtnView;
  private View redpacketTosendView;
  private View chargePopCancelView;
  private View chargePopPayView;
  private View coinLayoutCloseView;
  private View coinConfirmLayoutCloseView;
  private View coinConfirmButtonView;
  private View repacketTemplateSendImgView;
  private View redpacketTemplateTypetext12View;
  private View redpacketTemplateTypetext23View;
  private View redpacketFinishImgView;
  private View tvMultiple1View;
  private View tvMultiple0View;

  /**
   * Must run on the main thread, as the annotation declares, because it reads the view tree and
   * attaches listeners to views.
   */
  @UiThread
  public AnchorLiveActivity_ViewBinding(AnchorLiveActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found. The content view must already be set; otherwise the first required lookup finds
    // nothing and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorLiveActivity_ViewBinding(final AnchorLiveActivity target, View source) {
    this.target = target;

    // Holds the uncast result of each lookup that needs a listener, between the lookup and the
    // listener setup. It is reused for every such view.
    View view;
    // Finds and casts in one step. The quoted description names the field in the exception if the
    // ID is absent or the view is not a CameraPreviewFrameView.
    target.cameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'cameraPreviewSurfaceView'", CameraPreviewFrameView.class);
    // The description names both the field and the handler because this view serves both. The
    // activity gets the cast LinearLayout, while the holder field and the listener work with this
    // uncast view.
    view = Utils.findRequiredView(source, R.id.live_meiyan, "field 'liveMeiyan' and method 'onViewClicked'");
    // castView checks the view against LinearLayout and reports a mismatch as an
    // IllegalStateException carrying the description, not as a bare ClassCastException.
    target.liveMeiyan = Utils.castView(view, R.id.live_meiyan, "field 'liveMeiyan'", LinearLayout.class);
    // Kept only so unbind can clear this view's listener; the activity's own field is nulled
    // separately.
    liveMeiyanView = view;
    // ButterKnife's debouncing listener ignores further clicks until a runnable it posts to the
    // view re-enables them, so a quick double tap produces one handler call. The enabled flag is
    // shared by all its debouncing listeners, so a tap on another bound view before that runnable
    // runs is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the clicked view, not an ID. Many views share it, so that argument
        // is all it has to tell them apart. The anonymous class captures target, so the view keeps
        // the activity reachable until unbind removes this listener.
        target.onViewClicked(v);
      }
    });
    // Same find, cast, remember and listen sequence as above, for live_fanzhuan, again into
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.live_fanzhuan, "field 'liveFanzhuan' and method 'onViewClicked'");
    target.liveFanzhuan = Utils.castView(view, R.id.live_fanzhuan, "field 'liveFanzhuan'", LinearLayout.class);
    liveFanzhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_yuyin, "field 'liveYuyin' and method 'onViewClicked'");
    target.liveYuyin = Utils.castView(view, R.id.live_yuyin, "field 'liveYuyin'", LinearLayout.class);
    liveYuyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // live_yuyin_bg is bound separately from live_yuyin and has its own listener. Taps on either
    // view reach onViewClicked independently, each carrying its own view.
    view = Utils.findRequiredView(source, R.id.live_yuyin_bg, "field 'liveYuyinBg' and method 'onViewClicked'");
    target.liveYuyinBg = Utils.castView(view, R.id.live_yuyin_bg, "field 'liveYuyinBg'", LinearLayout.class);
    liveYuyinBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_start_btn, "field 'liveStartBtn' and method 'onViewClicked'");
    // The field type is TextView, so the layout element may be a TextView or any subclass of it,
    // such as Button. Anything else fails the cast during binding.
    target.liveStartBtn = Utils.castView(view, R.id.live_start_btn, "field 'liveStartBtn'", TextView.class);
    liveStartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are only looked up and cast. This class keeps no reference to
    // them, and unbind only nulls the activity's field.
    target.flAvstreamingPanelContainer = Utils.findRequiredViewAsType(source, R.id.fl_avstreaming_panel_container, "field 'flAvstreamingPanelContainer'", FrameLayout.class);
    target.audioImg = Utils.findRequiredViewAsType(source, R.id.audio_img, "field 'audioImg'", ImageView.class);
    // The layout element must be a Fresco SimpleDraweeView or a subclass of it, or binding throws
    // at this line.
    target.liveMainUserImg = Utils.findRequiredViewAsType(source, R.id.live_main_user_img, "field 'liveMainUserImg'", SimpleDraweeView.class);
    target.liveMainUserName = Utils.findRequiredViewAsType(source, R.id.live_main_user_name, "field 'liveMainUserName'", TextView.class);
    target.liveMainUserGuanzhu = Utils.findRequiredViewAsType(source, R.id.live_main_user_guanzhu, "field 'liveMainUserGuanzhu'", TextView.class);
    // Unlike the views above it, this count view routes to rewardClickView. To move a view to the
    // other handler, change the method called inside doClick and the method named in the
    // description.
    view = Utils.findRequiredView(source, R.id.live_main_guanzhong_count, "field 'liveMainGuanzhongCount' and method 'rewardClickView'");
    target.liveMainGuanzhongCount = Utils.castView(view, R.id.live_main_guanzhong_count, "field 'liveMainGuanzhongCount'", TextView.class);
    liveMainGuanzhongCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // The room-close view is an ImageView whose taps go to onViewClicked, like most of the top-bar
    // views bound so far.
    view = Utils.findRequiredView(source, R.id.live_main_close_room, "field 'liveMainCloseRoom' and method 'onViewClicked'");
    target.liveMainCloseRoom = Utils.castView(view, R.id.live_main_close_room, "field 'liveMainCloseRoom'", ImageView.class);
    liveMainCloseRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // live_main_add_video and live_main_add_share are bound as fields but get no listener here.
    // Their clicks do not reach either handler through this class.
    target.liveMainAddVideo = Utils.findRequiredViewAsType(source, R.id.live_main_add_video, "field 'liveMainAddVideo'", LinearLayout.class);
    target.liveMainAddShare = Utils.findRequiredViewAsType(source, R.id.live_main_add_share, "field 'liveMainAddShare'", LinearLayout.class);
    // live_main_add_more, unlike the two views just above it, gets a listener into onViewClicked.
    view = Utils.findRequiredView(source, R.id.live_main_add_more, "field 'liveMainAddMore' and method 'onViewClicked'");
    target.liveMainAddMore = Utils.castView(view, R.id.live_main_add_more, "field 'liveMainAddMore'", LinearLayout.class);
    liveMainAddMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveMainRela = Utils.findRequiredViewAsType(source, R.id.live_main_rela, "field 'liveMainRela'", RelativeLayout.class);
    // RoomMessagesView is a custom view class, so the layout must declare that class or a subclass
    // of it for the cast to pass.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", RoomMessagesView.class);
    target.liveMainPrepare = Utils.findRequiredViewAsType(source, R.id.live_main_prepare, "field 'liveMainPrepare'", RelativeLayout.class);
    target.stateHolder = Utils.findRequiredViewAsType(source, R.id.state_holder, "field 'stateHolder'", TextView.class);
    // live_main_edit is cast to TextView and clickable through onViewClicked.
    view = Utils.findRequiredView(source, R.id.live_main_edit, "field 'liveMainEdit' and method 'onViewClicked'");
    target.liveMainEdit = Utils.castView(view, R.id.live_main_edit, "field 'liveMainEdit'", TextView.class);
    liveMainEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.periscopeLayout = Utils.findRequiredViewAsType(source, R.id.periscope_layout, "field 'periscopeLayout'", PeriscopeLayout.class);
    target.liveRoomState = Utils.findRequiredViewAsType(source, R.id.live_room_state, "field 'liveRoomState'", TextView.class);
    // The field name liveRoomIdTv differs from the ID live_room_id. The description uses the field
    // name, so that is what a lookup error shows.
    target.liveRoomIdTv = Utils.findRequiredViewAsType(source, R.id.live_room_id, "field 'liveRoomIdTv'", TextView.class);
    // The like image routes to onViewClicked. periscopeLayout, bound just above, is only a field
    // here and gets no listener.
    view = Utils.findRequiredView(source, R.id.live_main_zan, "field 'liveMainZan' and method 'onViewClicked'");
    target.liveMainZan = Utils.castView(view, R.id.live_main_zan, "field 'liveMainZan'", ImageView.class);
    liveMainZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // CountDownView is a custom class from the base view package and needs the same class match as
    // the other custom views.
    target.liveCountdownView = Utils.findRequiredViewAsType(source, R.id.live_countdown_view, "field 'liveCountdownView'", CountDownView.class);
    target.liveMainGuanzhongList = Utils.findRequiredViewAsType(source, R.id.live_main_guanzhong_list, "field 'liveMainGuanzhongList'", RecyclerView.class);
    // The shop_package container is itself clickable. Its background image, bound next, is not.
    view = Utils.findRequiredView(source, R.id.shop_package, "field 'shopPackage' and method 'onViewClicked'");
    target.shopPackage = Utils.castView(view, R.id.shop_package, "field 'shopPackage'", RelativeLayout.class);
    shopPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shopPackageBg = Utils.findRequiredViewAsType(source, R.id.shop_package_bg, "field 'shopPackageBg'", ImageView.class);
    // explain_goods_img and explain_goods_price both forward to onViewClicked, so the handler sees
    // either the ImageView or the TextView as its argument.
    view = Utils.findRequiredView(source, R.id.explain_goods_img, "field 'explainGoodsImg' and method 'onViewClicked'");
    target.explainGoodsImg = Utils.castView(view, R.id.explain_goods_img, "field 'explainGoodsImg'", ImageView.class);
    explainGoodsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.explain_goods_price, "field 'explainGoodsPrice' and method 'onViewClicked'");
    target.explainGoodsPrice = Utils.castView(view, R.id.explain_goods_price, "field 'explainGoodsPrice'", TextView.class);
    explainGoodsPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // goods_img, price and shop_list are display-only bindings with no listener.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", LinearLayout.class);
    // close_goods_list is a TextView with a listener, and it is the last view in this class that
    // routes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.close_goods_list, "field 'closeGoodsList' and method 'onViewClicked'");
    target.closeGoodsList = Utils.castView(view, R.id.close_goods_list, "field 'closeGoodsList'", TextView.class);
    closeGoodsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.beforePrice = Utils.findRequiredViewAsType(source, R.id.before_price, "field 'beforePrice'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RelativeLayout.class);
    // anchor_live_shop_list_view is bound as a plain ListView. This class sets no adapter or item
    // listener on it.
    target.anchorLiveShopListView = Utils.findRequiredViewAsType(source, R.id.anchor_live_shop_list_view, "field 'anchorLiveShopListView'", ListView.class);
    target.goodssum = Utils.findRequiredViewAsType(source, R.id.goodssum, "field 'goodssum'", TextView.class);
    target.sumgoods = Utils.findRequiredViewAsType(source, R.id.sumgoods, "field 'sumgoods'", TextView.class);
    target.goodscount = Utils.findRequiredViewAsType(source, R.id.goodscount, "field 'goodscount'", TextView.class);
    // The hidden_ fields keep their underscored names on the activity side. They are plain
    // TextView bindings with no listener.
    target.hidden_productId = Utils.findRequiredViewAsType(source, R.id.hidden_productId, "field 'hidden_productId'", TextView.class);
    target.hidden_unit = Utils.findRequiredViewAsType(source, R.id.hidden_unit, "field 'hidden_unit'", TextView.class);
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", LinearLayout.class);
    target.hidden_onceState = Utils.findRequiredViewAsType(source, R.id.hidden_onceState, "field 'hidden_onceState'", TextView.class);
    // Every listener from here to the end of the constructor calls rewardClickView; all views
    // routed to onViewClicked are bound above.
    target.redpacketWaitLayout = Utils.findRequiredViewAsType(source, R.id.redpacket_wait_layout, "field 'redpacketWaitLayout'", ConstraintLayout.class);
    target.redPacketLeftTimerView = Utils.findRequiredViewAsType(source, R.id.red_packet_leftTimer, "field 'redPacketLeftTimerView'", TextView.class);
    // red_packet_cnt_btn is bound as a Button field but gets no listener here.
    target.redPacketCntBtn = Utils.findRequiredViewAsType(source, R.id.red_packet_cnt_btn, "field 'redPacketCntBtn'", Button.class);
    // The whole red_packet_img_layout container is clickable, so a tap on any child that does not
    // consume the touch reaches rewardClickView with the container as argument.
    view = Utils.findRequiredView(source, R.id.red_packet_img_layout, "field 'redPacketImgLayout' and method 'rewardClickView'");
    target.redPacketImgLayout = Utils.castView(view, R.id.red_packet_img_layout, "field 'redPacketImgLayout'", ConstraintLayout.class);
    redPacketImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // redpacket_progress_close_img is an ImageView wired to rewardClickView and remembered for
    // unbind.
    view = Utils.findRequiredView(source, R.id.redpacket_progress_close_img, "field 'redpacketProgressCloseImg' and method 'rewardClickView'");
    target.redpacketProgressCloseImg = Utils.castView(view, R.id.redpacket_progress_close_img, "field 'redpacketProgressCloseImg'", ImageView.class);
    redpacketProgressCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // redpacket_template_layout is only bound; the clickable views inside it are handled
    // individually below.
    target.redpacketTemplateLayout = Utils.findRequiredViewAsType(source, R.id.redpacket_template_layout, "field 'redpacketTemplateLayout'", ConstraintLayout.class);
    // The holder field here has the same name as the activity field
    // redpacketTemplateMinuteTypeView. The unqualified assignment two lines down writes this
    // class's private View, while target.redpacketTemplateMinuteTypeView holds the cast ImageView.
    // Renaming either one must keep the two apart.
    view = Utils.findRequiredView(source, R.id.redpacket_template_minute_type, "field 'redpacketTemplateMinuteTypeView' and method 'rewardClickView'");
    target.redpacketTemplateMinuteTypeView = Utils.castView(view, R.id.redpacket_template_minute_type, "field 'redpacketTemplateMinuteTypeView'", ImageView.class);
    redpacketTemplateMinuteTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // Same name overlap as the block above: redpacketTemplateNowTypeView exists both here and on
    // the activity, holding the same view at different types.
    view = Utils.findRequiredView(source, R.id.redpacket_template_now_type, "field 'redpacketTemplateNowTypeView' and method 'rewardClickView'");
    target.redpacketTemplateNowTypeView = Utils.castView(view, R.id.redpacket_template_now_type, "field 'redpacketTemplateNowTypeView'", ImageView.class);
    redpacketTemplateNowTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // Three parallel groups, item01 to item03, each bind a people-count value, its label and a
    // coin count as TextViews. Their layouts are bound further down with click handlers, while
    // these text views only display.
    target.redpacketItem01PeopleCntVal = Utils.findRequiredViewAsType(source, R.id.redpacket_item01_people_cnt_val, "field 'redpacketItem01PeopleCntVal'", TextView.class);
    target.redpacketItem01PeopleCntLabel = Utils.findRequiredViewAsType(source, R.id.redpacket_item01_people_cnt_label, "field 'redpacketItem01PeopleCntLabel'", TextView.class);
    target.redpacketItem01CoinCnt = Utils.findRequiredViewAsType(source, R.id.redpacket_item01_coin_cnt, "field 'redpacketItem01CoinCnt'", TextView.class);
    target.redpacketItem02PeopleCntVal = Utils.findRequiredViewAsType(source, R.id.redpacket_item02_people_cnt_val, "field 'redpacketItem02PeopleCntVal'", TextView.class);
    target.redpacketItem02PeopleCntLabel = Utils.findRequiredViewAsType(source, R.id.redpacket_item02_people_cnt_label, "field 'redpacketItem02PeopleCntLabel'", TextView.class);
    target.redpacketItem02CoinCnt = Utils.findRequiredViewAsType(source, R.id.redpacket_item02_coin_cnt, "field 'redpacketItem02CoinCnt'", TextView.class);
    target.redpacketItem03PeopleCntVal = Utils.findRequiredViewAsType(source, R.id.redpacket_item03_people_cnt_val, "field 'redpacketItem03PeopleCntVal'", TextView.class);
    target.redpacketItem03PeopleCntLabel = Utils.findRequiredViewAsType(source, R.id.redpacket_item03_people_cnt_label, "field 'redpacketItem03PeopleCntLabel'", TextView.class);
    target.redpacketItem03CoinCnt = Utils.findRequiredViewAsType(source, R.id.redpacket_item03_coin_cnt, "field 'redpacketItem03CoinCnt'", TextView.class);
    // Each item layout is a ConstraintLayout whose taps all go to rewardClickView. The handler
    // must tell the three apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.redpacket_item01_layout, "field 'redpacketItem01Layout' and method 'rewardClickView'");
    target.redpacketItem01Layout = Utils.castView(view, R.id.redpacket_item01_layout, "field 'redpacketItem01Layout'", ConstraintLayout.class);
    redpacketItem01LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // Second item layout, bound and wired exactly like the first.
    view = Utils.findRequiredView(source, R.id.redpacket_item02_layout, "field 'redpacketItem02Layout' and method 'rewardClickView'");
    target.redpacketItem02Layout = Utils.castView(view, R.id.redpacket_item02_layout, "field 'redpacketItem02Layout'", ConstraintLayout.class);
    redpacketItem02LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // Third item layout, bound and wired exactly like the first two.
    view = Utils.findRequiredView(source, R.id.redpacket_item03_layout, "field 'redpacketItem03Layout' and method 'rewardClickView'");
    target.redpacketItem03Layout = Utils.castView(view, R.id.redpacket_item03_layout, "field 'redpacketItem03Layout'", ConstraintLayout.class);
    redpacketItem03LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // The head image, user name and coin value are display-only bindings.
    target.redpacketHeadImg = Utils.findRequiredViewAsType(source, R.id.redpacket_head_img, "field 'redpacketHeadImg'", ImageView.class);
    target.redpacketUsernameVal = Utils.findRequiredViewAsType(source, R.id.redpacket_username_val, "field 'redpacketUsernameVal'", TextView.class);
    target.redpacketCoinVal = Utils.findRequiredViewAsType(source, R.id.redpacket_coin_val, "field 'redpacketCoinVal'", TextView.class);
    // The take-yes and take-no layouts and the take-list layout are bound only as containers.
    // Their close and acknowledge controls get listeners further down.
    target.redpacketTakeYesLayout = Utils.findRequiredViewAsType(source, R.id.redpacket_take_yes_layout, "field 'redpacketTakeYesLayout'", ConstraintLayout.class);
    target.redpacketYesCoinVal = Utils.findRequiredViewAsType(source, R.id.redpacket_yes_coin_val, "field 'redpacketYesCoinVal'", TextView.class);
    target.redpacketTakeNoLayout = Utils.findRequiredViewAsType(source, R.id.redpacket_take_no_layout, "field 'redpacketTakeNoLayout'", ConstraintLayout.class);
    target.redpacketTakeListLayout = Utils.findRequiredViewAsType(source, R.id.redpacket_take_list_layout, "field 'redpacketTakeListLayout'", ConstraintLayout.class);
    target.redpacketTakeListRc = Utils.findRequiredViewAsType(source, R.id.redpacket_take_list_rc, "field 'redpacketTakeListRc'", RecyclerView.class);
    target.liveMainUserPraiseCnt = Utils.findRequiredViewAsType(source, R.id.live_main_user_praise_cnt, "field 'liveMainUserPraiseCnt'", TextView.class);
    target.toChargePopLayout = Utils.findRequiredViewAsType(source, R.id.to_charge_pop_layout, "field 'toChargePopLayout'", ConstraintLayout.class);
    // coin_template_view is bound as a RecyclerView without an adapter or layout manager being set
    // here.
    target.coinTemplateView = Utils.findRequiredViewAsType(source, R.id.coin_template_view, "field 'coinTemplateView'", RecyclerView.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", ConstraintLayout.class);
    target.coinConfirmLayout = Utils.findRequiredViewAsType(source, R.id.coin_confirm_layout, "field 'coinConfirmLayout'", ConstraintLayout.class);
    target.coinTotalVal = Utils.findRequiredViewAsType(source, R.id.coin_total_val, "field 'coinTotalVal'", TextView.class);
    target.mGiftContainer = Utils.findRequiredViewAsType(source, R.id.ll_gift_container, "field 'mGiftContainer'", LinearLayout.class);
    target.redpacketTemplateUserCoin = Utils.findRequiredViewAsType(source, R.id.redpacket_template_user_coin, "field 'redpacketTemplateUserCoin'", TextView.class);
    target.coinParent = Utils.findRequiredViewAsType(source, R.id.coin_parent, "field 'coinParent'", ConstraintLayout.class);
    // The ID ccc2 is bound to the field ccc2Layout. hbEt and hbEt2 are bound to hbEted and hbEted2
    // as EditText, so those layout elements must be EditText or a subclass.
    target.ccc2Layout = Utils.findRequiredViewAsType(source, R.id.ccc2, "field 'ccc2Layout'", ConstraintLayout.class);
    target.hbEted = Utils.findRequiredViewAsType(source, R.id.hbEt, "field 'hbEted'", EditText.class);
    target.hbEted2 = Utils.findRequiredViewAsType(source, R.id.hbEt2, "field 'hbEted2'", EditText.class);
    // The ID redpacket_template_now_type2 maps to activity field redpacketTemplateNowTypeView2 but
    // to holder redpacketTemplateNowType2View here. The next block maps
    // redpacket_template_minute_type2 to activity field redpacketTemplateMinuteTypeView1. Keep
    // each ID, activity field and holder in step when editing either side.
    view = Utils.findRequiredView(source, R.id.redpacket_template_now_type2, "field 'redpacketTemplateNowTypeView2' and method 'rewardClickView'");
    target.redpacketTemplateNowTypeView2 = Utils.castView(view, R.id.redpacket_template_now_type2, "field 'redpacketTemplateNowTypeView2'", ImageView.class);
    redpacketTemplateNowType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_template_minute_type2, "field 'redpacketTemplateMinuteTypeView1' and method 'rewardClickView'");
    target.redpacketTemplateMinuteTypeView1 = Utils.castView(view, R.id.redpacket_template_minute_type2, "field 'redpacketTemplateMinuteTypeView1'", ImageView.class);
    redpacketTemplateMinuteType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // iv_multiple_1 and iv_multiple_0 are ImageViews with activity fields. tv_multiple_1 and
    // tv_multiple_0, bound at the end, go to the same handler but have no activity field.
    view = Utils.findRequiredView(source, R.id.iv_multiple_1, "field 'iv_multiple_1' and method 'rewardClickView'");
    target.iv_multiple_1 = Utils.castView(view, R.id.iv_multiple_1, "field 'iv_multiple_1'", ImageView.class);
    ivMultiple1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_multiple_0, "field 'iv_multiple_0' and method 'rewardClickView'");
    target.iv_multiple_0 = Utils.castView(view, R.id.iv_multiple_0, "field 'iv_multiple_0'", ImageView.class);
    ivMultiple0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // ivGiftBig is only bound as an ImageView field.
    target.ivGiftBig = Utils.findRequiredViewAsType(source, R.id.iv_gift_big, "field 'ivGiftBig'", ImageView.class);
    // cl_send_packet is a whole ConstraintLayout made clickable. Its list container and
    // RecyclerView, bound next, have no listeners.
    view = Utils.findRequiredView(source, R.id.cl_send_packet, "field 'cl_send_packet' and method 'rewardClickView'");
    target.cl_send_packet = Utils.castView(view, R.id.cl_send_packet, "field 'cl_send_packet'", ConstraintLayout.class);
    clSendPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    target.cl_send_packet_list = Utils.findRequiredViewAsType(source, R.id.cl_send_packet_list, "field 'cl_send_packet_list'", ConstraintLayout.class);
    target.rv_send_packet_list = Utils.findRequiredViewAsType(source, R.id.rv_send_packet_list, "field 'rv_send_packet_list'", RecyclerView.class);
    // btn_send_packet is a Button field without a listener. A different ID, btn_send_packet_peple,
    // gets the listener further down.
    target.btn_send_packet = Utils.findRequiredViewAsType(source, R.id.btn_send_packet, "field 'btn_send_packet'", Button.class);
    target.redpacket_progress_icon = Utils.findRequiredViewAsType(source, R.id.redpacket_progress_icon, "field 'redpacket_progress_icon'", ImageView.class);
    target.iv_redpacket_take_q = Utils.findRequiredViewAsType(source, R.id.iv_redpacket_take_q, "field 'iv_redpacket_take_q'", ImageView.class);
    target.zl_list = Utils.findRequiredViewAsType(source, R.id.zl_list, "field 'zl_list'", RelativeLayout.class);
    // The WebView is only bound here. Nothing in this class loads content into it or changes its
    // settings.
    target.h5_laxin_webview = Utils.findRequiredViewAsType(source, R.id.h5_laxin_webview, "field 'h5_laxin_webview'", WebView.class);
    target.zx_list_view = Utils.findRequiredViewAsType(source, R.id.zx_list_view, "field 'zx_list_view'", ListView.class);
    target.zx_list = Utils.findRequiredViewAsType(source, R.id.zx_list, "field 'zx_list'", RelativeLayout.class);
    // liveSignin is the last view that gets both an activity field and a listener.
    view = Utils.findRequiredView(source, R.id.live_Signin, "field 'liveSignin' and method 'rewardClickView'");
    target.liveSignin = Utils.castView(view, R.id.live_Signin, "field 'liveSignin'", LinearLayout.class);
    liveSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // From here on each view gets a listener but no activity field. The description names only the
    // method, the view is never cast, and the holder field is the sole reference this binding
    // keeps. Because the lookup is still required, these IDs must exist in the layout even though
    // the activity never reads them as fields.
    view = Utils.findRequiredView(source, R.id.live_zhuli, "method 'rewardClickView'");
    liveZhuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // close_zx_list and close_zl_list, bound next, have listeners only. The zx_list and zl_list
    // containers they sit beside were bound above as fields.
    view = Utils.findRequiredView(source, R.id.close_zx_list, "method 'rewardClickView'");
    closeZxListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_zl_list, "method 'rewardClickView'");
    closeZlListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // iv_send_packet_list_close is listener-only, matched with the cl_send_packet_list container
    // bound above as a field.
    view = Utils.findRequiredView(source, R.id.iv_send_packet_list_close, "method 'rewardClickView'");
    ivSendPacketListCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_packet_peple, "method 'rewardClickView'");
    btnSendPacketPepleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // Listener-only closer for the template layout; its taps reach rewardClickView like every
    // other view from here on.
    view = Utils.findRequiredView(source, R.id.redpacket_template_close_img, "method 'rewardClickView'");
    redpacketTemplateCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // redpacket_template_typetext1 and typetext2 are listener-only views. typetext12 and
    // typetext23, near the end, follow the same pattern.
    view = Utils.findRequiredView(source, R.id.redpacket_template_typetext1, "method 'rewardClickView'");
    redpacketTemplateTypetext1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_template_typetext2, "method 'rewardClickView'");
    redpacketTemplateTypetext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // The yes and no result layouts each have separate know, close and shouqi controls, all routed
    // to the same handler.
    view = Utils.findRequiredView(source, R.id.redpacket_take_know, "method 'rewardClickView'");
    redpacketTakeKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // The ID is spelled readpacket_take_yes_close in the resources. The holder field name follows
    // that spelling, and the lookup requires this exact ID.
    view = Utils.findRequiredView(source, R.id.readpacket_take_yes_close, "method 'rewardClickView'");
    readpacketTakeYesCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_take_yes_shouqi, "method 'rewardClickView'");
    redpacketTakeYesShouqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_take_no_know, "method 'rewardClickView'");
    redpacketTakeNoKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_take_no_close, "method 'rewardClickView'");
    redpacketTakeNoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_take_no_shouqi, "method 'rewardClickView'");
    redpacketTakeNoShouqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // The take-list close control is listener-only; the take-list layout and its RecyclerView were
    // bound as fields earlier.
    view = Utils.findRequiredView(source, R.id.redpacket_take_list_close, "method 'rewardClickView'");
    redpacketTakeListCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // repacket_template_send_btn and repacket_template_send_img, later, both reach
    // rewardClickView, so the handler can receive either view for that action.
    view = Utils.findRequiredView(source, R.id.repacket_template_send_btn, "method 'rewardClickView'");
    repacketTemplateSendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_tosend, "method 'rewardClickView'");
    redpacketTosendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // charge_pop_cancel and charge_pop_pay are listener-only, while their container,
    // to_charge_pop_layout, is an activity field bound earlier.
    view = Utils.findRequiredView(source, R.id.charge_pop_cancel, "method 'rewardClickView'");
    chargePopCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_pop_pay, "method 'rewardClickView'");
    chargePopPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // The coin layout and coin confirm layout each have a listener-only close view. The confirm
    // layout also has a confirm button, bound next.
    view = Utils.findRequiredView(source, R.id.coin_layout_close, "method 'rewardClickView'");
    coinLayoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_confirm_layout_close, "method 'rewardClickView'");
    coinConfirmLayoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_confirm_button, "method 'rewardClickView'");
    coinConfirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.repacket_template_send_img, "method 'rewardClickView'");
    repacketTemplateSendImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_template_typetext12, "method 'rewardClickView'");
    redpacketTemplateTypetext12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_template_typetext23, "method 'rewardClickView'");
    redpacketTemplateTypetext23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // redpacket_finishImg is listener-only and keeps its mixed-case ID exactly as the resources
    // declare it.
    view = Utils.findRequiredView(source, R.id.redpacket_finishImg, "method 'rewardClickView'");
    redpacketFinishImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    // tv_multiple_1 and tv_multiple_0 are the text counterparts of iv_multiple_1 and
    // iv_multiple_0. They route to the same handler but are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_multiple_1, "method 'rewardClickView'");
    tvMultiple1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multiple_0, "method 'rewardClickView'");
    tvMultiple0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the release sequence. The local keeps
    // the activity available for the assignments below.
    AnchorLiveActivity target = this.target;
    // Guards against a second release. After the first call target is null, so a repeat call
    // throws here instead of calling setOnClickListener on holder fields that are null by then,
    // which would raise a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulls every activity field set in the constructor so the activity stops holding the view
    // tree. Listener-only views have no activity field and are handled only in the listener
    // section.
    target.cameraPreviewSurfaceView = null;
    target.liveMeiyan = null;
    target.liveFanzhuan = null;
    target.liveYuyin = null;
    target.liveYuyinBg = null;
    target.liveStartBtn = null;
    target.flAvstreamingPanelContainer = null;
    target.audioImg = null;
    target.liveMainUserImg = null;
    target.liveMainUserName = null;
    target.liveMainUserGuanzhu = null;
    target.liveMainGuanzhongCount = null;
    target.liveMainCloseRoom = null;
    target.liveMainAddVideo = null;
    target.liveMainAddShare = null;
    target.liveMainAddMore = null;
    target.liveMainRela = null;
    target.messageView = null;
    target.liveMainPrepare = null;
    target.stateHolder = null;
    target.liveMainEdit = null;
    target.periscopeLayout = null;
    target.liveRoomState = null;
    target.liveRoomIdTv = null;
    target.liveMainZan = null;
    target.liveCountdownView = null;
    target.liveMainGuanzhongList = null;
    target.shopPackage = null;
    target.shopPackageBg = null;
    target.explainGoodsImg = null;
    target.explainGoodsPrice = null;
    target.goodsImg = null;
    target.price = null;
    target.shopList = null;
    target.closeGoodsList = null;
    target.beforePrice = null;
    target.goodsList = null;
    target.anchorLiveShopListView = null;
    target.goodssum = null;
    target.sumgoods = null;
    target.goodscount = null;
    target.hidden_productId = null;
    target.hidden_unit = null;
    target.explain = null;
    target.hidden_onceState = null;
    target.redpacketWaitLayout = null;
    target.redPacketLeftTimerView = null;
    target.redPacketCntBtn = null;
    target.redPacketImgLayout = null;
    target.redpacketProgressCloseImg = null;
    target.redpacketTemplateLayout = null;
    target.redpacketTemplateMinuteTypeView = null;
    target.redpacketTemplateNowTypeView = null;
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
    target.redpacketTakeListLayout = null;
    target.redpacketTakeListRc = null;
    target.liveMainUserPraiseCnt = null;
    target.toChargePopLayout = null;
    target.coinTemplateView = null;
    target.coinLayout = null;
    target.coinConfirmLayout = null;
    target.coinTotalVal = null;
    target.mGiftContainer = null;
    target.redpacketTemplateUserCoin = null;
    target.coinParent = null;
    target.ccc2Layout = null;
    target.hbEted = null;
    target.hbEted2 = null;
    target.redpacketTemplateNowTypeView2 = null;
    target.redpacketTemplateMinuteTypeView1 = null;
    target.iv_multiple_1 = null;
    target.iv_multiple_0 = null;
    target.ivGiftBig = null;
    target.cl_send_packet = null;
    target.cl_send_packet_list = null;
    target.rv_send_packet_list = null;
    target.btn_send_packet = null;
    target.redpacket_progress_icon = null;
    target.iv_redpacket_take_q = null;
    target.zl_list = null;
    target.h5_laxin_webview = null;
    target.zx_list_view = null;
    target.zx_list = null;
    target.liveSignin = null;

    // Each listener captures the activity, so a view that outlives it would keep it reachable
    // through its click listener. The listener is cleared before the holder reference is dropped,
    // because after that this class has no way back to the view.
    liveMeiyanView.setOnClickListener(null);
    liveMeiyanView = null;
    liveFanzhuanView.setOnClickListener(null);
    liveFanzhuanView = null;
    liveYuyinView.setOnClickListener(null);
    liveYuyinView = null;
    liveYuyinBgView.setOnClickListener(null);
    liveYuyinBgView = null;
    liveStartBtnView.setOnClickListener(null);
    liveStartBtnView = null;
    liveMainGuanzhongCountView.setOnClickListener(null);
    liveMainGuanzhongCountView = null;
    liveMainCloseRoomView.setOnClickListener(null);
    liveMainCloseRoomView = null;
    liveMainAddMoreView.setOnClickListener(null);
    liveMainAddMoreView = null;
    liveMainEditView.setOnClickListener(null);
    liveMainEditView = null;
    liveMainZanView.setOnClickListener(null);
    liveMainZanView = null;
    shopPackageView.setOnClickListener(null);
    shopPackageView = null;
    explainGoodsImgView.setOnClickListener(null);
    explainGoodsImgView = null;
    explainGoodsPriceView.setOnClickListener(null);
    explainGoodsPriceView = null;
    closeGoodsListView.setOnClickListener(null);
    closeGoodsListView = null;
    // From here the holders belong to views whose clicks went to rewardClickView. The clearing
    // pattern is the same as for the onViewClicked views above.
    redPacketImgLayoutView.setOnClickListener(null);
    redPacketImgLayoutView = null;
    redpacketProgressCloseImgView.setOnClickListener(null);
    redpacketProgressCloseImgView = null;
    redpacketTemplateMinuteTypeView.setOnClickListener(null);
    redpacketTemplateMinuteTypeView = null;
    redpacketTemplateNowTypeView.setOnClickListener(null);
    redpacketTemplateNowTypeView = null;
    redpacketItem01LayoutView.setOnClickListener(null);
    redpacketItem01LayoutView = null;
    redpacketItem02LayoutView.setOnClickListener(null);
    redpacketItem02LayoutView = null;
    redpacketItem03LayoutView.setOnClickListener(null);
    redpacketItem03LayoutView = null;
    redpacketTemplateNowType2View.setOnClickListener(null);
    redpacketTemplateNowType2View = null;
    redpacketTemplateMinuteType2View.setOnClickListener(null);
    redpacketTemplateMinuteType2View = null;
    ivMultiple1View.setOnClickListener(null);
    ivMultiple1View = null;
    ivMultiple0View.setOnClickListener(null);
    ivMultiple0View = null;
    clSendPacketView.setOnClickListener(null);
    clSendPacketView = null;
    liveSigninView.setOnClickListener(null);
    liveSigninView = null;
    // These holder fields are the only references to the listener-only views, so clearing through
    // them is the only way this class removes their listeners.
    liveZhuliView.setOnClickListener(null);
    liveZhuliView = null;
    closeZxListView.setOnClickListener(null);
    closeZxListView = null;
    closeZlListView.setOnClickListener(null);
    closeZlListView = null;
    ivSendPacketListCloseView.setOnClickListener(null);
    ivSendPacketListCloseView = null;
    btnSendPacketPepleView.setOnClickListener(null);
    btnSendPacketPepleView = null;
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
    redpacketTakeListCloseView.setOnClickListener(null);
    redpacketTakeListCloseView = null;
    repacketTemplateSendBtnView.setOnClickListener(null);
    repacketTemplateSendBtnView = null;
    redpacketTosendView.setOnClickListener(null);
    redpacketTosendView = null;
    chargePopCancelView.setOnClickListener(null);
    chargePopCancelView = null;
    chargePopPayView.setOnClickListener(null);
    chargePopPayView = null;
    coinLayoutCloseView.setOnClickListener(null);
    coinLayoutCloseView = null;
    coinConfirmLayoutCloseView.setOnClickListener(null);
    coinConfirmLayoutCloseView = null;
    coinConfirmButtonView.setOnClickListener(null);
    coinConfirmButtonView = null;
    repacketTemplateSendImgView.setOnClickListener(null);
    repacketTemplateSendImgView = null;
    redpacketTemplateTypetext12View.setOnClickListener(null);
    redpacketTemplateTypetext12View = null;
    redpacketTemplateTypetext23View.setOnClickListener(null);
    redpacketTemplateTypetext23View = null;
    redpacketFinishImgView.setOnClickListener(null);
    redpacketFinishImgView = null;
    tvMultiple1View.setOnClickListener(null);
    tvMultiple1View = null;
    // The last pair. Any view given a listener in the constructor needs a matching pair here;
    // otherwise its listener, and the activity it captures, stay attached after unbind.
    tvMultiple0View.setOnClickListener(null);
    tvMultiple0View = null;
  }
}
