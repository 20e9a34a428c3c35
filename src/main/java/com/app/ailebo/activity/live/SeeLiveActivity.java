/*
 * Drives the viewer side of one live room, identified by the LiveRoomInfoData passed in the intent
 * extra "data". onCreate finishes at once when that extra is missing; otherwise it picks
 * orientation and player setup from the room's landscape flag, joins the chatroom, and fires
 * one-shot loads for permissions, sign-in state, goods, coin and gift templates and red packets. A
 * Polling runnable on its own HandlerThread then rechecks live status, audience and praise every 5
 * s until onDestroy quits that looper. Chatroom command messages are dispatched by their "event"
 * field in onCmdMessageReceived, and most of their view work is posted to the UI thread. Taps go
 * through four ButterKnife handlers, nearly all gated on login; leaving always runs through
 * leaveRoom, whose listener finishes the screen, and mLeaveRoomSent stops onDestroy from sending
 * it a second time.
 */
package com.app.ailebo.activity.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.AdapterLayoutHelper;
import com.app.ailebo.activity.live.adapter.CoinTemplateAdapter;
import com.app.ailebo.activity.live.adapter.CoinTemplateDecoration;
import com.app.ailebo.activity.live.adapter.GoodsChooseAdapter;
import com.app.ailebo.activity.live.adapter.LiveShopListViewAdapter;
import com.app.ailebo.activity.live.adapter.PeopleListAdapter;
import com.app.ailebo.activity.live.adapter.PeopleMoreListViewAdapter;
import com.app.ailebo.activity.live.adapter.PresentAdapter;
import com.app.ailebo.activity.live.adapter.RedpacketListAdapter;
import com.app.ailebo.activity.live.adapter.SendPacketListAdapter;
import com.app.ailebo.activity.live.bean.liveSignInfoBean;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.callback.Callback_initialization;
import com.app.ailebo.activity.live.model.GoodsChoose;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.activity.live.model.LiveShopList;
import com.app.ailebo.activity.live.view.CheckinpopupboxPop;
import com.app.ailebo.activity.live.view.EditkuaijieDialog;
import com.app.ailebo.activity.live.view.GongnnegPop;
import com.app.ailebo.activity.live.view.LiveSharePop;
import com.app.ailebo.activity.live.view.SigninonceDialog;
import com.app.ailebo.activity.live.view.TimesigninDialog;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.base.util.ShareUtil;
import com.app.ailebo.base.view.BaseDialog;
import com.app.ailebo.base.view.BaseWidthDialog;
import com.app.ailebo.base.view.ChooseListPop;
import com.app.ailebo.base.view.PointsCoinDialog;
import com.app.ailebo.base.view.UserInfoPop;
import com.app.ailebo.component.circle.CircleTextProgressbar;
import com.app.ailebo.component.gift.AnimMessage;
import com.app.ailebo.component.gift.LPAnimationManager;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.hx.widget.PeriscopeLayout;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.app.ailebo.login.view.activity.LoginWithCodeActivity;
import com.app.ailebo.pojo.CoinOrderResponse;
import com.app.ailebo.pojo.CoinTemplateResponse;
import com.app.ailebo.pojo.CoinTemplateVO;
import com.app.ailebo.pojo.GiftHxResponse;
import com.app.ailebo.pojo.GiftTemplateResponse;
import com.app.ailebo.pojo.KickRoomHxResponse;
import com.app.ailebo.pojo.ListMsgResponse;
import com.app.ailebo.pojo.LiveSignResponse;
import com.app.ailebo.pojo.MineInfoResponse;
import com.app.ailebo.pojo.RedPacketCanTakeResponse;
import com.app.ailebo.pojo.RedPacketTemplateResponse;
import com.app.ailebo.pojo.RedpacketTakeListResponse;
import com.app.ailebo.pojo.RedpacketTakeResponse;
import com.app.ailebo.pojo.ZhuboFanInfoResponse;
import com.app.ailebo.pojo.aDdMsgTemplateResponse;
import com.app.ailebo.service.app.FanService;
import com.app.ailebo.service.app.HxService;
import com.app.ailebo.service.app.PraiseService;
import com.app.ailebo.service.reward.GiftService;
import com.app.ailebo.service.reward.MineService;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.service.reward.RewardService;
import com.app.ailebo.util.CallUtil;
import com.app.ailebo.util.DialogUtils;
import com.app.ailebo.util.ToastCustomUtils;
import com.app.ailebo.util.UIUtils;
import com.app.ailebo.wxapi.WechatPayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dortania.common.util.AppNetworkMgr;
import com.dortania.common.util.FileUtil;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.http.ServiceManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.CheckLiveClassifyPostApi;
import com.dortania.netdata.postapi.FollowPostApi;
import com.dortania.netdata.postapi.GetExplainItemPostApi;
import com.dortania.netdata.postapi.GetGoodsPostApi;
import com.dortania.netdata.postapi.GetGrantResourcesPostApi;
import com.dortania.netdata.postapi.GetGrantkickRoomPostApi;
import com.dortania.netdata.postapi.GetLivePeopleMoreListPostApi;
import com.dortania.netdata.postapi.GetPointcoinPostApi;
import com.dortania.netdata.postapi.GetPointexChangeCoinPostApi;
import com.dortania.netdata.postapi.GetShopListPostApi;
import com.dortania.netdata.postapi.GetSilenceCheckPostApi;
import com.dortania.netdata.postapi.GetSilenceRoomCancelPostApi;
import com.dortania.netdata.postapi.GetSilenceRoomPostApi;
import com.dortania.netdata.postapi.JuBaoListPostApi;
import com.dortania.netdata.postapi.JuBaoPostApi;
import com.dortania.netdata.postapi.LeaveRoomPostApi;
import com.dortania.netdata.postapi.SendPacketListPostApi;
import com.dortania.netdata.postapi.ZanVideoPostApi;
import com.dortania.netdata.postapi.getLivePeopleListPostApi;
import com.dortania.netdata.responsedata.FollowResponse;
import com.dortania.netdata.responsedata.GetCmdMessageResponseData;
import com.dortania.netdata.responsedata.GetExplainItemResponseData;
import com.dortania.netdata.responsedata.GetGoodsDetailResponseData;
import com.dortania.netdata.responsedata.GetShopListResponseData;
import com.dortania.netdata.responsedata.GrantResourcesResponse;
import com.dortania.netdata.responsedata.JuBaoListResponse;
import com.dortania.netdata.responsedata.LivePeopleListResponse;
import com.dortania.netdata.responsedata.LivePollingResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMChatRoom;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.PointcoinResponse;
import com.dortania.netdata.responsedata.model.JuBaoModel;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;
import com.dortania.netdata.responsedata.model.SendPacketListModel;
import com.dortania.netdata.responsedata.model.ShopListModel;
import com.dortania.netdata.responsedata.model.UserInfo;
import com.google.gson.Gson;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.apache.commons.collections.CollectionUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the Pili player prepared, info and error callbacks plus Barrage_callback, so player
 * events for this screen are handled by the activity itself.
 *
 * 观看端 listener 包括不同状态的回调通知
 *
 * Viewer screen for a live room: plays the stream, polls room state, and handles comments, goods,
 * gifts and red packets.
 *
 * This is the viewer-side live room. Besides playback and barrage callbacks, it drives the room's
 * sign-in flow and the coin template picker.
 *
 * 进入直播间
 *
 * 观看直播主页面
 *
 * Viewer-side live room screen. It handles player prepare, info and error callbacks and barrage
 * callbacks, and routes every reward, red-packet, exchange and sign-in click through
 * rewardClickView.
 *
 * Viewer screen for a live room: the fan group panel, gifts, the big gift animation and red
 * packets, plus player and barrage callbacks.
 *
 * Activity for watching a live stream and handling its on-screen controls
 * (goods list, order choice, sharing, follow, praise, close).
 *
 * Viewer side of a live room: fetches and shows red packet takers, coin totals and praise counts,
 * and sends follow, report, leave-room, audience, shop and product-explain requests, all tied to
 * the room held in info.
 *
 * Viewer side of a live room. It reacts to player prepare, info and error events, to chatroom
 * command messages and to barrage callbacks.
 */
public class SeeLiveActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener,
        PLOnErrorListener, Barrage_callback {

    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Static, so one fast-click window spans every instance of the screen. isFastClick overwrites
     * it on each call, whether or not that call is judged fast, so a steady stream of taps under a
     * second apart keeps being treated as fast.
     */
    private static long lastClickTime;
    private static final String TAG = "SeeLiveActivity";

    //点击区域
    @BindView(R.id.Im_danmu_icon)
    ImageView ImDanmuIcon;
    //点亮
    /// 加入粉丝团
    @BindView(R.id.Im_fan_linear)
    ImageView Imfanlinears;
    //签到
    @BindView(R.id.Im_signin_qiandao)
    ImageView ImSigninQiandao;
    /**
     * Landscape rooms (landscape flag "1") hide this bar and show ReDanmuBar; portrait rooms do
     * the reverse. onCreate sets this once, and nothing in this class changes it later.
     */
    @BindView(R.id.Re_Function_bar)
    RelativeLayout ReFunctionBar;
    @BindView(R.id.Re_Danmu_bar)
    RelativeLayout ReDanmuBar;

    /**
     * 视频播放操作
     */
    //播放视图类
    //视频展示
    @BindView(R.id.PLVideoTextureView)
    PLVideoTextureView PLVideoTextureView;

    /**
     * Sign-in entry. mLiveSignInfo, the sign-in result dialogs and the live_sign_info command show
     * or hide it. A tap calls mLiveSign only while mAllowsignin is true and isFastClick reports no
     * tap in the previous second.
     */
    @BindView(R.id.cl_signin_img_layout)
    ConstraintLayout clSigninImgLayout;

    @BindView(R.id.im_signin_img)
    ImageView imSigninImg;


    /**
     * Countdown text in mm:ss, written every second by the TIME and SERIE timers through
     * getFenMiao. It is hidden when a countdown ends so the sign-in GIF can take its place.
     */
    @BindView(R.id.tv_signin_leftTimer)
    TextView tvSigninLeftTimer;


    /**
     * Replaced wholesale by every audience poll response. PeopleListAdapter gets the new reference
     * through setDataList, while MyPeopleListAdapter reads this field directly on each getView.
     */
    private List<LivePeopleListModel> livePeopleList;

    @BindView(R.id.relAll)
    RelativeLayout allRel;

    @BindView(R.id.live_main_rela)
    RelativeLayout liveMainRela;

    /**
     * Recharge prompt. Shown when a gift or red packet costs more than the parsed balance, or when
     * joining the fan group gets any delivered response that is not code 1. charge_pop_pay turns
     * it into the recharge panel.
     */
    @BindView(R.id.to_charge_pop_layout)
    ConstraintLayout toChargePopLayout;

    /**
     * Template grid panel inside coinParent. Tapping a template hides it and shows
     * coinConfirmLayout in its place; each close button hides coinParent together with the panel
     * it belongs to.
     */
    @BindView(R.id.coin_layout)
    ConstraintLayout coinLayout;


    @BindView(R.id.coin_template_view)
    RecyclerView coinTemplateView;

    /**
     * Created empty in initCoinTemplate and filled by a template tap. coin_confirm_button sends
     * its id when ordering, and initCoinConfirm shows its price.
     */
    private CoinTemplateVO coinTemplateVO;

    @BindView(R.id.coin_layout_close)
    ImageView coin_layout_close;

    @BindView(R.id.coin_confirm_layout)
    ConstraintLayout coinConfirmLayout;

    /**
     * Balance text written as "<number>乐豆". Gift and red packet sends recover the number by
     * dropping the last two characters and parsing the rest as a BigDecimal, so every writer must
     * keep exactly that two-character suffix; refreshTotalCoin and the gift success handler both
     * do.
     */
    @BindView(R.id.user_coin_cnt_val)
    TextView userCoinCntVal;

    /**
     * Static, so one list is shared by every instance of this activity and outlives it for the
     * life of the process. Entries from an earlier room stay until something clears the list.
     * Static, so the comment list outlives this screen and is shared across instances.
     * Static, so this list is shared by every instance of the activity and outlives each one. The
     * local lists named dataList in the callbacks shadow it.
     */
    public static List<ListMsgResponse> dataList = new ArrayList<>();

    /**
     * Same balance as userCoinCntVal, shown on the recharge panel; refreshTotalCoin always writes
     * the two together.
     */
    @BindView(R.id.coin_total_val)
    TextView coinTotalVal;


    /**
     * Points-exchange amount in beans. btn_ok parses it with Integer.parseInt and compares it with
     * coin before asking for confirmation.
     */
    @BindView(R.id.edit_content)
    EditText editContent;

    /**
     * Enabled by getPointcoinListListener once a points balance has been loaded, so the exchange
     * can read the ratio from pointcoinEntity.
     */
    @BindView(R.id.btn_ok)
    Button btn_ok;

    /**
     * Set by initMessage when joinChatRoom succeeds; stays null if joining fails.
     */
    private EMChatRoom chatroom;

    /**
     * 弹幕
     */
    @BindView(R.id.message_view)
    RoomMessagesView messageView;

    /**
     * Audience count, abbreviated to k or w by getPeopleListListener. Tapping it opens the full
     * audience list, but only for users whose showRealUserFlag is true.
     */
    @BindView(R.id.live_main_guanzhong_count)
    TextView liveMainGuanzhongCount;

    @BindView(R.id.live_main_user_name)
    TextView liveMainUserName;


    //关注
    @BindView(R.id.live_main_user_guanzhu)
    TextView liveMainUserGuanzhu;

    /**
     * Shows selfPraise followed by " 本场点赞". Local praise taps raise it, and getPraise replaces it
     * once the server count has caught up.
     */
    @BindView(R.id.live_main_user_praise_cnt)
    TextView liveMainUserPraiseCnt;


    /**
     * Container for the recharge and confirm panels; initCoinTemplate sets its background alpha to
     * 150 of 255, so the stream stays partly visible behind it.
     */
    @BindView(R.id.coin_parent)
    ConstraintLayout coinParent;

    /**
     * Title, subtitle and tip views that setCoinInputViewShow rewrites when the coin panel
     * switches between recharge and points exchange.
     */
    @BindView(R.id.coin_title_text)
    TextView coin_title_text;

    @BindView(R.id.coin_subtitle_text)
    TextView coin_subtitle_text;

    @BindView(R.id.coin_input_tip)
    TextView coin_input_tip;

    @BindView(R.id.coin_subtitle_img)
    ImageView coin_subtitle_img;


    @BindView(R.id.iv_coin_input_close)
    ImageView iv_coin_input_close;

    /**
     * Points-exchange input row, visible only in exchange mode. iv_coin_input_close switches back
     * to recharge mode and tv_coin_input switches into exchange mode.
     */
    @BindView(R.id.ll_coin_input)
    LinearLayout ll_coin_input;


    @BindView(R.id.tv_coin_input)
    TextView tv_coin_input;


    /**
     * 直播间观众列表
     */
    // 右侧成员列表
    @BindView(R.id.live_main_guanzhong_list)
    RecyclerView liveMainGuanzhongList;


    /**
     * TIME sign-in countdown. Timesignin cancels it before making a new one, and leaveRoomListener
     * and onDestroy also cancel it, so at most one TIME timer ticks.
     */
    private CountDownTimer frequencyTimer;

    /**
     * SERIE sign-in countdown, managed by Continuouscheckin with the same cancel-then-replace
     * rule; onDestroy cancels it.
     */
    private CountDownTimer ContinuousTimer;


    @BindView(R.id.live_main_user_img)
    SimpleDraweeView liveMainUserImg;
    /**
     * 主播id
     */
    //点赞 关注的人的userId
    private String zhiboUserId;

    //已关注
    @BindView(R.id.live_main_user_guanzhus)
    TextView liveMainuserguanzhus;
    /**
     * Looked up by findViewById with the same id that ButterKnife uses for liveMainuserguanzhus,
     * so both fields refer to one view.
     */
    private TextView live_main_user_guanzhus;


    /**
     * Exit confirmation, rebuilt on each close tap with the current mWhethertoexit; confirming
     * calls leaveRoom, cancelling does nothing.
     */
    private CheckinpopupboxPop mCheckinpopupboxPop;


    /**
     * Filled with "<anchor nickname>的粉丝团· N人" when the fan info request behind the fan panel
     * succeeds.
     */
    @BindView(R.id.fan_txt_anchor)
    TextView fan_txt_anchor;


    @BindView(R.id.fan_img_anchor)
    ImageView fan_img_anchor;


    private ConstraintLayout Anchor_homepage;


    @BindView(R.id.fan_img_headfront)
    ImageView fan_img_headfront;

    @BindView(R.id.fan_img_to)
    ImageView fan_img_to;

    //粉丝团区域
    @BindView(R.id.fan_linear)
    LinearLayout fan_linear;


    /**
     * Fan group panel. Shown after the fan info response arrives, hidden by fan_btn_close or by a
     * successful join.
     */
    @BindView(R.id.fan_layout_bottom)
    ConstraintLayout fan_layout_bottom;


    @BindView(R.id.fan_btn_join)
    Button fan_btn_join;

    /**
     * Custom red packet panel. Opened when the chosen gift's name contains 红包, and closed by
     * redpacket_finishImg, by a successful custom send and by the leave-room listener.
     */
    @BindView(R.id.ccc2)
    ConstraintLayout ccc2Layout;



    private RelativeLayout relAll;

    @BindView(R.id.goodsId)
    TextView goodsId;

    @BindView(R.id.goods_buy_img)
    ImageView goodsBuyImg;


    @BindView(R.id.goodsTitle)
    TextView goodsTitle;


    @BindView(R.id.goods_price)
    TextView goodsPrice;

    /**
     * Image url of the chosen spec, passed to LiveOrderActivity as goods_imgs; set by the goods
     * response and again by each spec tap.
     */
    private String goods_imgs;


    /**
     * Spec chips for the chosen good, backed by goodsDetailList through GoodsChooseAdapter; a new
     * adapter is set on every goods response.
     */
    @BindView(R.id.grid_view)
    GridView gridView;

    @BindView(R.id.guige)
    TextView guige;

    @BindView(R.id.jia_sum)
    TextView jiaSum;

    @BindView(R.id.sumgoods)
    TextView sumGoods;

    /**
     * chooseSum and sum always receive the same quantity; jia_sum and jian_sum read sum and write
     * both, and a shop row tap resets both to 1.
     */
    @BindView(R.id.choose_sum)
    TextView chooseSum;


    @BindView(R.id.jian_sum)
    TextView jianSum;


    @BindView(R.id.sum)
    TextView sum;

    /**
     * Stock text of the chosen spec. jia_sum and jian_sum parse it as an int, and sub_goods
     * refuses to order when it reads "0".
     */
    @BindView(R.id.stock_sum)
    TextView stockSum;

    @BindView(R.id.sub_goods)
    TextView subGoods;


    /**
     * Shows how many rows the sent-packet request returned; when it returns none, cl_send_packet
     * is hidden instead.
     */
    @BindView(R.id.btn_send_packet)
    Button btn_send_packet;


    //红包个数
    @BindView(R.id.package_sum)
    TextView package_sum;


    /**
     * Shopping bag. Its tap sets i to 1 before reloading, so that response opens the goods list
     * instead of only refreshing counts.
     */
    @BindView(R.id.shop_package)
    RelativeLayout shopPackage;


    /**
     * Card for the good being explained. It is filled and shown from the shop list (zhiboState
     * "1"), from the explain command or from a detail screen result; explain_end, a detail screen
     * result with that event, or starting an explanation hides it.
     */
    @BindView(R.id.explain)
    LinearLayout explain;



    Point startPoint;
    Point endPoint;


    //关注状态
    private String Fans_flag;
    private ImageView fan_img_plus;
    /**
     * Backs the full audience list in zx_list_view; getPeopleMoreListListener replaces its rows on
     * page 1 and appends on later pages.
     */
    private List<LivePeopleListModel> livePeopleMoreList;
    private PeopleMoreListViewAdapter myPeopleMoreListAdapter;
    /**
     * Sign-in type recorded by mLiveSignInfo: ONCE, TIME, SERIE, MANUAL, or MOREN for any other
     * type. GongnnegPop receives "" + LiveType, which is the text "null" until the first response
     * sets it.
     */
    private String LiveType;
    /**
     * Latest user card. getSilenceCheckPostListener writes the mute status into whichever card
     * this field holds when the response lands.
     */
    private UserInfoPop userPop;

    /**
     * Entry to the sent-packet list; visible only while the count request returns at least one
     * row.
     */
    @BindView(R.id.cl_send_packet)
    ConstraintLayout cl_send_packet;

    //选择红包自定义
    @BindView(R.id.hbEt)
    EditText hbEted;

    /**
     * hbEted holds the custom red packet amount (1 to 1000000 beans) and hbEted2 the packet count
     * (1 to 1000); both are cleared after a successful custom send.
     */
    @BindView(R.id.hbEt2)
    EditText hbEted2;


    /**
     * Fan price of the chosen spec, "0" when the spec has none; passed to LiveOrderActivity
     * together with fanFlag.
     */
    private String fanPrice;

    private FanService fanService;

    @BindView(R.id.zhibouUserId)
    TextView zhiboUserIds;





    /**
     * 0 or 1, whichever multiple radio option was tapped last.
     * Passed unchanged to both red packet give() calls.
     */
    private int multipleFlag;
    private Button zhu_btn_close;

    /**
     * Created by the first audience response and only refreshed afterwards, so its layout manager
     * and row-tap observer are set once.
     */
    private PeopleListAdapter myPeopleListAdapter;


    @BindView(R.id.tv_fan_price)
    TextView tv_fan_price;

    /**
     * Hidden when the chosen spec's limit is null or "0"; otherwise shows "每人限购N件".
     */
    @BindView(R.id.tv_limit_num)
    TextView tv_limit_num;

    @BindView(R.id.goods_list)
    RelativeLayout goodsList;

    //点击下单选择
    @BindView(R.id.order_choose)
    RelativeLayout orderChoose;

    /**
     * The services below are built in initService; every caller assumes onCreate already ran it.
     */
    private MineService mineService;

    private GiftService giftService;

    private HxService hxService;

    //积分兑换信息
    private PointcoinResponse pointcoinEntity;


    @BindView(R.id.live_main_zan)
    LinearLayout liveMainZan;


    @BindView(R.id.live_main_close)
    ImageView liveMainClose;

    @BindView(R.id.live_main_edit)
    TextView liveMainEdit;

    @BindView(R.id.live_main_add_share)
    LinearLayout liveMainAddShare;

    /**
     * Last quick-comment text entered in the edit dialog; cleared when the dialog is cancelled.
     */
    private String textword;

    private PraiseService praiseService;

    private TimesigninDialog mTimesigninDialog;

    private RewardService rewardService;

    private RedPacketService redPacketService;

    /**
     * Spacer sized to the status bar height by initStateHolder, so content below it starts under
     * the status bar.
     */
    @BindView(R.id.state_holder)
    TextView stateHolder;

    private SigninonceDialog mSigninonceDialog;

    /**
     * Screen size in pixels, re-read on every video size change.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    /**
     * Sign-in count last passed to Continuouscheckin when it started a countdown.
     */
    private int mSignTotalTimes;

    /**
     * String flag starting at "0". Compare it with equals, not ==.
     * onceState of the good last picked from the shop list; it stays "0" until one is picked.
     * The default "0" allows quantities above one.
     */
    private String enble="0";
    /**
     * Passed to the exit confirmation. It is true while a sign-in is shown or counting down, and
     * false once signing is done, not offered or hidden.
     */
    private boolean mWhethertoexit;
    /**
     * Set by leaveRoom before its request goes out. onDestroy checks it, so a leave already sent
     * by back, close, kick or room-state handling is not sent a second time.
     */
    private boolean mLeaveRoomSent = false;

    /**
     * Handler on the HandlerThread started in onCreate. Polling reposts through it and the gift
     * send uses it for its 700 ms reset, so those runnables run off the UI thread. onDestroy quits
     * its looper and nulls it.
     */
    private Handler mPollHandler;
    private Polling mPolling;
    /**
     * 直播间信息
     */
    //直播间
    private LiveRoomInfoData info;

    private int visibleItemCount;
    /**
     * Set to 1 by the shopping bag tap. Inside shopListListener the i tested after the loop is
     * this field, not the loop counter; at 0, as after onCreate, a response refreshes the data
     * without opening the list.
     */
    private Integer i=0;

    /**
     * Stream URL taken from the room's HLS url; both player setups pass it to setVideoPath, and
     * onDestroy clears it.
     */
    private String video_url;

    /**
     * Created through WechatPayUtil in initService; coin_confirm_button hands the payment request
     * to it.
     */
    private IWXAPI wxApi;

    /**
     * Boxed Integer starting at 0. The same == caveat applies as for i.
     * Number of goods in the last parsed shop list, or 0 before parsing or when parsing fails
     * early.
     */
    private Integer pubGoodsSum=0;



    private LiveSharePop mLiveSharePop;

    /**
     * Quick-comment editor; its own callbacks dismiss it through this field.
     */
    private EditkuaijieDialog mPwdDialog;

    private GongnnegPop mGongnnegPop;

    /**
     * Starts at "1" until changed.
     * Default unit until the goods response sets the first row's unit.
     * Default unit id sent to the order screen when none has been set.
     */
    private String unitId="1";
    /**
     * Starts at 0 until changed.
     * Running total that is set back to 0 whenever a red-packet-removed command arrives.
     */
    private float ktotal=0f;
    /**
     * Copy of ktotal after a successful take. A later non-ok take response checks it to choose
     * between the "got some" and "got none" panels and then resets it to 0. Example: a multi
     * packet yields 1.2, then a non-ok response arrives; ttotal is 1.2, so the yes panel shows,
     * and ttotal becomes 0.
     */
    private float ttotal=0f;

    //要购买的直播商品详情
    private List<LiveShopList> shopLists=new ArrayList<>();
    /**
     * Spec chip models, cleared and rebuilt from each goods response.
     */
    private List<GoodsChoose> goodsDetailList=new ArrayList<>();

    private GoodsChooseAdapter goodsChooseAdapter;
    //适配器
    private  SendPacketListAdapter sendPacketListAdapter;
    //红包列表
    private List<SendPacketListModel> sendPacketListModelList;
    /**
     * Row chosen in the sent-packet list. The first row is picked automatically when nothing is
     * chosen; closing the list clears it, and btn_send_packet_peple needs it non-null.
     */
    private SendPacketListModel selectedModel;

    @BindView(R.id.zx_list)
    RelativeLayout zx_list;


    @BindView(R.id.zx_list_view)
    ListView zx_list_view;

    @BindView(R.id.close_goods_list)
    TextView closeGoodsList;

    /**
     * Hidden text views used as storage for the explained good's unit id and once state, read when
     * the explain image is tapped.
     */
    @BindView(R.id.hidden_unid)
    TextView hidden_unid;

    @BindView(R.id.hidden_onceState)
    TextView hidden_onceState;

    /**
     * Boxed Long with no initial value. Unboxing it while null throws NullPointerException.
     * May still be null when initShouqiList() runs, and it is passed to the list request
     * unchanged.
     */
    private Long latestTakeRedpacketId;//最近抢红包的id
    private int latestTakeRedpacketMFlag;//最后抢红包的消息标志位

    /**
     * Boxed Long with no initial value. Unboxing it while null throws NullPointerException.
     * Head of the list, set by refreshRedpacketProgress. The take request and every list filter
     * match on it.
     */
    private Long redpacketId;
    /**
     * Packets the viewer can still take, kept sorted by begin time by refreshCanTakeRedacketList.
     * Several paths replace it with a new list object, so code must never keep a reference to an
     * old one.
     */
    private List<RedPacketCanTakeResponse> redpacketCantakeList;

    /**
     * Countdown circle bound in initRedPacket; its progress listener calls
     * redpacketProgressToTakeReady at 100.
     */
    private CircleTextProgressbar redpacketProgress;//抢红包倒计时圈圈

    /**
     * Same cancel rule as the other timers. Starting a new one without cancelling the old one
     * leaves both ticking.
     * At most one countdown runs, because each new one cancels this first.
     */
    private CountDownTimer redPacketLeftTimer;

    @BindView(R.id.red_packet_leftTimer)
    TextView redPacketLeftTimerView;

    /**
     * Badge showing the size of redpacketCantakeList, set on every refresh; "0" when the list is
     * empty.
     */
    @BindView(R.id.red_packet_cnt_btn)
    Button redPacketCntBtn;

    /**
     * Red packet icon. Visible while packets can be taken, INVISIBLE when none are left.
     */
    @BindView(R.id.red_packet_img_layout)
    ConstraintLayout redPacketImgLayout;

    @BindView(R.id.redpacket_coin_val)
    TextView redpacketCoinVal;

    @BindView(R.id.redpacket_head_img)
    ImageView redpacketHeadImg;

    /**
     * The people-count views hold "×N"; the template send reads them and drops the first character
     * to get N.
     */
    @BindView(R.id.redpacket_item01_coin_cnt)
    TextView redpacketItem01CoinCnt;
    @BindView(R.id.redpacket_item01_layout)
    ConstraintLayout redpacketItem01Layout;
    @BindView(R.id.redpacket_item01_people_cnt_label)
    TextView redpacketItem01PeopleCntLabel;
    @BindView(R.id.redpacket_item01_people_cnt_val)
    TextView redpacketItem01PeopleCntVal;

    @BindView(R.id.redpacket_item02_coin_cnt)
    TextView redpacketItem02CoinCnt;
    @BindView(R.id.redpacket_item02_layout)
    ConstraintLayout redpacketItem02Layout;
    @BindView(R.id.redpacket_item02_people_cnt_label)
    TextView redpacketItem02PeopleCntLabel;
    @BindView(R.id.redpacket_item02_people_cnt_val)
    TextView redpacketItem02PeopleCntVal;

    @BindView(R.id.redpacket_item03_coin_cnt)
    TextView redpacketItem03CoinCnt;
    @BindView(R.id.redpacket_item03_layout)
    ConstraintLayout redpacketItem03Layout;
    @BindView(R.id.redpacket_item03_people_cnt_label)
    TextView redpacketItem03PeopleCntLabel;
    @BindView(R.id.redpacket_item03_people_cnt_val)
    TextView redpacketItem03PeopleCntVal;

    @BindView(R.id.redpacket_progress_close_img)
    ImageView redpacketProgressCloseImg;

    @BindView(R.id.redpacket_take_list_layout)
    ConstraintLayout redpacketTakeListLayout;

    @BindView(R.id.redpacket_take_list_rc)
    RecyclerView redpacketTakeListRc;

    /**
     * Spacing decoration added once, on the first luck-list load, so reloading the list does not
     * stack offsets.
     */
    private RecyclerView.ItemDecoration redpacketTakeListDecoration;

    @BindView(R.id.redpacket_take_no_layout)
    ConstraintLayout redpacketTakeNoLayout;

    @BindView(R.id.redpacket_take_yes_layout)
    ConstraintLayout redpacketTakeYesLayout;

    @BindView(R.id.redpacket_template_layout)
    ConstraintLayout redpacketTemplateLayout;

    @BindView(R.id.redpacket_username_val)
    TextView redpacketUsernameVal;

    @BindView(R.id.redpacket_wait_layout)
    ConstraintLayout redpacketWaitLayout;

    /**
     * Shows the running ktotal, rounded to two decimals, after a successful take.
     */
    @BindView(R.id.redpacket_yes_coin_val)
    TextView redpacketYesCoinVal;

    /**
     * Main-looper handler, created on first use by getHandler.
     */
    private Handler mHandler;

    /**
     * There are two template panels, each with a "minute" and a "now" radio. All four write
     * redpacketTemplateMinute (5 or 0) and only restyle their own pair.
     */
    @BindView(R.id.redpacket_template_minute_type)
    ImageView redpacketTemplateMinuteTypeView;
    @BindView(R.id.redpacket_template_minute_type2)
    ImageView redpacketTemplateMinuteTypeView1;

    @BindView(R.id.redpacket_template_now_type)
    ImageView redpacketTemplateNowTypeView;
    @BindView(R.id.redpacket_template_now_type2)
    ImageView redpacketTemplateNowTypeView2;

    @BindView(R.id.redpacket_template_typetext12)
    TextView txt123;
    @BindView(R.id.redpacket_template_typetext23)
    TextView txt233;

    /**
     * Take button. Shows the single or multi GIF once the packet is ready, and sends the take
     * request when tapped.
     */
    @BindView(R.id.redpacket_progress_icon)
    ImageView redpacket_progress_icon;

    /**
     * Stores the explained good's product id as text; the explain image tap parses it with
     * Integer.parseInt.
     */
    @BindView(R.id.hidden_goods)
    TextView hidden_goods;

    //点击下单关闭按钮
    @BindView(R.id.close_order_choose)
    TextView closeOrderChoose;

    /**
     * Goods list; shopListListener sets a new adapter on it for every successful response.
     */
    @BindView(R.id.anchor_live_shop_list_view)
    ListView anchorLiveShopListView;

    @BindView(R.id.explain_goods_img)
    ImageView explain_goods_img;

    @BindView(R.id.explain_goods_price)
    TextView explain_goods_price;

    @BindView(R.id.iv_redpacket_take_q)
    ImageView iv_redpacket_take_q;

    /**
     * Single (0) and multiple (1) radios for the next red packet; refreshSendRedPStatue resets
     * them to single.
     */
    @BindView(R.id.iv_multiple_0)//多倍图标
            ImageView iv_multiple_0;

    @BindView(R.id.iv_multiple_1)
    ImageView iv_multiple_1;


    /**
     * Live price of the chosen spec, passed to LiveOrderActivity as hidden_price next to the shown
     * price.
     */
    @BindView(R.id.hidden_price)
    TextView hiddenPrice;


    /**
     * The subscription keeps running until dispose() is called. Reassigning the field without
     * disposing loses the only handle to it.
     * Pending timer that hides the current big gift GIF; replaced each time a new one starts.
     */
    Disposable bigGifDisposable;

    /**
     * Pending timer that hides the take GIF. showRedPacketGifAnim disposes the old one before
     * starting another, and onDestroy disposes it.
     */
    Disposable redPGifDisposable;

    @BindView(R.id.iv_gift_big)
    ImageView ivGiftBig;

    @BindView(R.id.ll_gift_container)
    LinearLayout mGiftContainer;

    /**
     * Null until the gift template request succeeds; present_give_btn reads the chosen gift from
     * it.
     */
    private PresentAdapter presentAdapter;

    @BindView(R.id.present_combo_layout)
    ConstraintLayout presentComboLayout;

    @BindView(R.id.present_layout)
    ConstraintLayout presentLayout;

    @BindView(R.id.present_view)
    RecyclerView presentView;




    /**
     * Gets one floating heart per praise tap.
     */
    @BindView(R.id.periscope_layout)
    PeriscopeLayout periscopeLayout;




    /**
     * 应该是直播间不显示，音频直播显示的
     */
    @BindView(R.id.audio_img)
    ImageView audioImg;

    /**
     * Sent-packet list panel, shown by sendPacketListListener when rows exist and hidden by its
     * close button.
     */
    @BindView(R.id.cl_send_packet_list)
    ConstraintLayout cl_send_packet_list;

    @BindView(R.id.rv_send_packet_list)
    RecyclerView rv_send_packet_list;


    /**
     * Set to 0 by the "now" radio options and to 5 by the "minute" radio options.
     * Passed unchanged to both red packet give() calls.
     */
    private int redpacketTemplateMinute;



    /**
     * Runs on the poll HandlerThread, not the UI thread. It posts itself again 5 s after each run
     * for as long as mPollHandler is non-null, so the cycle only ends when that field is cleared
     * or its callbacks are removed.
     * Each run polls live status, then viewers, then praise, and schedules itself again 5000 ms
     * later.
     */
    // 轮询直播状态、观众列表和点赞数
    private class Polling implements Runnable {
        @Override
        public void run() {
            checkLiveIsOpen();
            getPeople();
            getPraise();
            if (mPollHandler != null) {
                mPollHandler.postDelayed(this, 5 * 1000);
            }
        }
    }

    /**
     * Per-session tally of gifts this viewer sent, keyed "nickname|gift name".
     * Keyed by "userName|giftName". A positive count skips one small gift banner for that key per
     * incoming gift message, and the count drops by one each time.
     */
    private Map<String, Integer> selfPresentMap = new HashMap<>();

    /**
     * Gate against rapid gift sends. Cleared when a send starts and set back 700 ms later, or at
     * once when the balance is too low.
     */
    private boolean sendPresentFlag = true;

    /**
     * 0 until a quick comment is added or a live_msg_template command arrives. At 1,
     * ListMsgTemplate updates the existing message view instead of calling showMessageView.
     */
    private int Addswitch=0;
    /**
     * Which preset row (1 to 3) the template send reads; row taps set it and restyle the three
     * rows.
     */
    private int redpacketTemplateIndex = 1;
    /**
     * Call counter used by zan: it sends the praise API when the count is a multiple of 10 and the
     * chat notice when it is a multiple of 20, then increments.
     */
    private int firstPraise = 0;
    /**
     * Praises tapped this session, or the server count when that is at least as high; getPraise
     * compares against it.
     */
    private int selfPraise = 0;
    /**
     * Only read in the share callback and not assigned anywhere in this class, so while false each
     * share is reported through hxService.share.
     */
    private boolean firstShare = false;
    /**
     * 1 until the shop list loads (then 2), and set back to 1 when the shop list request errors.
     * sub_goods does nothing unless it is 2.
     */
    private int sussou = 1;
    /**
     * Rotation reported through onInfo.
     */
    private int mVideoRotation = 0;
    /**
     * True only while a sign-in tap should call mLiveSign. Set when a countdown ends, for unsigned
     * ONCE rooms and on live_sign_info; cleared by a successful sign-in.
     */
    private boolean mAllowsignin = false;

    private boolean mClickon = false;

    private float mPosX = 0.0F;
    private float mPosY = 0.0F;
    private float mCurPosX = 0.0F;
    private float mCurPosY = 0.0F;

    private int hs=1;

    /**
     * True while the barrage is hidden by Im_danmu_icon.
     */
    private boolean mClearscreen = false;
    /**
     * 获取助理权限及粉丝团状态
     */
    HttpOnNextListener<BaseResultEntity<GrantResourcesResponse>> getAssistantPermissionListener = new HttpOnNextListener<BaseResultEntity<GrantResourcesResponse>>() {
        // When both codes report success, stores assistantFlag, fanFlag and showRealUserFlag in
        // base-class fields and picks the fan icon. ListMsgTemplate and mLiveSignInfo run after
        // any delivered response, even one with a failing code, but not from onError, so a network
        // failure here leaves quick comments and sign-in state unloaded.
        @Override
        public void onNext(BaseResultEntity<GrantResourcesResponse> Entity) {

            if (Entity.getCode()==1) {
                if (Entity.getResult().getCode().equals("1")) {
                    assistantFlag = Entity.getRow().getAssistantFlag();
                    Log.e("判断是否是助理",assistantFlag+"");
                    // Maps the fan flag text to "1" only for exactly "true"; "false" or any other
                    // text gives "0".
                    fanFlag = Entity.getRow().getFanFlag().equals("true")?"1":"0";
                    showRealUserFlag = Entity.getRow().getShowRealUserFlag();
                    if ("1".equals(fanFlag)) {
                        Imfanlinears.setBackgroundResource(R.drawable.fensi_jairu_new);
                    } else {
                        Imfanlinears.setBackgroundResource(R.drawable.fensi_weijia_new);
                    }
                }
            }
            ListMsgTemplate();
            mLiveSignInfo();
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);

        }
    };

    @SuppressLint("ResourceType")
    HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>> sendPacketCountListener = new HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>>() {
        // Only drives the cl_send_packet entry and its count; the rows themselves are loaded by
        // sendPacketListListener when the entry is tapped.
        @Override
        public void onNext(BaseResultEntity<List<SendPacketListModel>> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    if (baseResultEntity.getRow() != null && baseResultEntity.getRow().size() > 0) {
                        cl_send_packet.setVisibility(View.VISIBLE);
                        btn_send_packet.setText(String.valueOf(baseResultEntity.getRow().size()));
                    } else {
                        cl_send_packet.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Log.d("sendPacketListListener", e.getMessage());
        }
    };

    @SuppressLint("ResourceType")
    HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>> sendPacketListListener = new HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>>() {
        // Stores the rows and opens the list. An empty or null row leaves the panel closed with no
        // message; a failing result code shows the server message.
        @Override
        public void onNext(BaseResultEntity<List<SendPacketListModel>> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    if (baseResultEntity.getRow() != null && baseResultEntity.getRow().size() > 0) {
                        sendPacketListModelList = baseResultEntity.getRow();
                        // Keeps an earlier selection if one exists; otherwise the first row is
                        // picked and flagged so the adapter draws it selected.
                        if (selectedModel == null) {
                            selectedModel = sendPacketListModelList.get(0);
                            selectedModel.setSelected(true);
                        }
                        sendPacketListAdapter.setDataList(sendPacketListModelList);
                        cl_send_packet_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Log.d("sendPacketListListener", e.getMessage());
        }
    };

    /**
     * 是否禁言（用户）
     */
    HttpOnNextListener<BaseResultEntity> getSilenceCheckPostListener = new HttpOnNextListener<BaseResultEntity>() {
        // Feeds the current mute state into userPop so its button offers mute or unmute.
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                        // The row is turned into text first: "true" or a Boolean true gives true,
                        // while null becomes "null" and gives false.
                        userPop.setJinYanStatus(Boolean.parseBoolean(baseResultEntity.getRow() + ""));
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
        }
    };

    /**
     * 禁言直播间（用户）
     */
    HttpOnNextListener<BaseResultEntity> getSilenceRoomListener = new HttpOnNextListener<BaseResultEntity>() {
        // Shows the result of a mute request; the unmute listener below is built the same way.
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "禁言成功");
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "禁言失败");
        }
    };

    /**
     * 取消禁言直播间（用户）
     */
    HttpOnNextListener<BaseResultEntity> getSilenceRoomCancelListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "取消禁言成功");
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "取消禁言失败");
        }
    };

    /**
     * 踢出房间（用户）
     */
    HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>> kickRoomListListener = new HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>>() {
        // Only a success is toasted; failures are just logged.
        @Override
        public void onNext(BaseResultEntity<LivePeopleListResponse> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Logger.d("获取直播间人数失败");
        }
    };
    /**
     * Landscape only: initVideoView attaches this listener, initVideoViews does not.
     */
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i("SeeLiveActivity", "onVideoSizeChanged: width = " + width + ", height = " + height);
            //获取设备宽高
            mSurfaceWidth = getResources().getDisplayMetrics().widthPixels;
            mSurfaceHeight = getResources().getDisplayMetrics().heightPixels;
            // Zero dimensions leave the layout as it was.
            if (width==0 || height==0) {
                return ;
            }

            // 计算图像放缩比例值
            float ratioW = (float) width / mSurfaceWidth;
            float ratioH = (float) height / mSurfaceHeight;
            float ratio = Math.max(ratioW, ratioH);

            // 放缩后的实际宽高
            width = (int) Math.ceil((float) width / ratio);
            height = (int) Math.ceil((float) height / ratio);

            // 播放视图铺满屏幕
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(mSurfaceWidth, mSurfaceHeight);

            Log.i("SeeLiveActivity", "onVideoSizeChanged: width = " + width + ", height = " + height);
            PLVideoTextureView.setLayoutParams(layout);
        }
    };
    /**
     * Maximum beans exchangeable after getPointcoin. btn_ok overwrites it with the amount the user
     * confirms, until the next getPointcoin restores the maximum.
     */
    private int coin = 0;
    /**
     * Points to spend: ratio times the confirmed beans, set by btn_ok and sent by
     * getGetPointexChangeCoin.
     */
    private int dintegralval = 0;
    /**
     * Current points, shown in the subtitle in exchange mode.
     */
    private int integralval = 0;


    //获取积分及可兑换乐豆数
    HttpOnNextListener<BaseResultEntity<PointcoinResponse>>  getPointcoinListListener = new HttpOnNextListener<BaseResultEntity<PointcoinResponse>>() {
        // Computes the exchangeable beans, shows them as the input hint and enables btn_ok.
        // Nothing changes for failing codes or a null row.
        @Override
        public void onNext(BaseResultEntity<PointcoinResponse> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    pointcoinEntity = baseResultEntity.getRow();
                    if (pointcoinEntity !=null) {
                        integralval = pointcoinEntity.getIntegralVal();
                        // Integer division drops the remainder: 250 points at ratio 100 give 2
                        // beans.
                        int coins = pointcoinEntity.getIntegralVal()/pointcoinEntity.getPointExchangeCoinRatio();
                        coin = coins;
                        editContent.setHint("最多可兑换"+coins+"乐豆");
                        btn_ok.setEnabled(true);
                    }
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };


    /**
     * 积分兑换乐豆
     */
    HttpOnNextListener<BaseResultEntity<PointcoinResponse>> getGetPointexChangeCoinListener = new HttpOnNextListener<BaseResultEntity<PointcoinResponse>>() {
        // On success, reloads points so coin returns to the new maximum, clears the input, reloads
        // the balance and switches back to recharge mode. A result code other than "1" toasts
        // failure; a non-1 outer code shows nothing.
        @Override
        public void onNext(BaseResultEntity<PointcoinResponse> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    getPointcoin();
                    editContent.setText("");
                    refreshTotalCoin();
                    setCoinInputViewShow(false);
                    ToastUtil.showToast(SeeLiveActivity.this, "兑换成功");
                }else{
                    ToastUtil.showToast(SeeLiveActivity.this, "兑换失败");
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            ToastUtil.showToast(SeeLiveActivity.this, "兑换失败");
        }


    };




    /**
     * 点赞
     */
    HttpOnNextListener<BaseResultEntity> zanListener = new HttpOnNextListener<BaseResultEntity>() {
        // Result ignored; getPraise notices a lagging server count and calls zan again.
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };
    HttpOnNextListener<BaseResultEntity<JuBaoListResponse>> jubaoListListener = new HttpOnNextListener<BaseResultEntity<JuBaoListResponse>>() {
        // Builds the reason names in server order and opens a chooser. The chosen position indexes
        // the same row list to get the tipoff type, which is reported against the live id.
        @Override
        public void onNext(BaseResultEntity<JuBaoListResponse> baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    if (baseResultEntity.getRow().getData() != null) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < baseResultEntity.getRow().getData().size(); i++) {
                            list.add(((JuBaoModel) baseResultEntity.getRow().getData().get(i)).getTipoff_name());
                        }
                        ChooseListPop pop = new ChooseListPop(getContext(), list);
                        pop.setTitle("请选择举报内容");
                        pop.setCallBack(new ChooseListPop.CallBack() {
                            @Override
                            public void choosePosition(int position) {
                                jubao(info.getData().getId(), ((JuBaoModel) baseResultEntity.getRow().getData().get(position)).getTipoff_type());
                            }
                        });
                        pop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            } else {
                ToastUtil.showToast(getContext(), baseResultEntity.getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };
    HttpOnNextListener<BaseResultEntity<JuBaoListResponse>> jubaoListener = new HttpOnNextListener<BaseResultEntity<JuBaoListResponse>>() {
        // Success needs the outer code 1 and result code "1"; anything else toasts failure.
        @Override
        public void onNext(BaseResultEntity<JuBaoListResponse> baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1 && baseResultEntity.getResult().getCode().equals("1")) {
                ToastUtil.showToast(getContext(), "举报成功!");
            } else {
                ToastUtil.showToast(getContext(), "举报失败");
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };


    /**
     * 取消关注
     */
    HttpOnNextListener<BaseResultEntity<FollowResponse>> followListeners = new HttpOnNextListener<BaseResultEntity<FollowResponse>>() {
        // Unfollow result. On success shows the follow button again and sets Fans_flag to "0", so
        // follow() will send next time.
        @Override
        public void onNext(BaseResultEntity<FollowResponse> baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1 && baseResultEntity.getResult().getCode().equals("1")) {
                ToastUtil.showToast(getContext(), "取消关注成功");
                liveMainUserGuanzhu.setVisibility(View.VISIBLE);
                liveMainuserguanzhus.setVisibility(View.GONE);
                Fans_flag = "0";
            } else {
                ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * 关注
     */
    HttpOnNextListener<BaseResultEntity<FollowResponse>> followListener = new HttpOnNextListener<BaseResultEntity<FollowResponse>>() {
        // Follow result. On success swaps to the followed button and sets Fans_flag to "1", which
        // follows() requires before it sends.
        @Override
        public void onNext(BaseResultEntity<FollowResponse> baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1 && baseResultEntity.getResult().getCode().equals("1")) {
                ToastUtil.showToast(getContext(), "关注成功");
                liveMainUserGuanzhu.setVisibility(View.GONE);
                liveMainuserguanzhus.setVisibility(View.VISIBLE);
                Fans_flag = "1";
            } else {
                ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };


    private int visibleLastIndex = 0;

    HttpOnNextListener leaveRoomListener = new HttpOnNextListener<BaseResultEntity>() {
        // Both outcomes finish the screen, so a leave request that fails still closes it; onNext
        // also cancels the TIME countdown and hides the custom red packet panel first.
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            hideLoading();
            if (frequencyTimer != null) {
                frequencyTimer.cancel();
            }
            Logger.d("离开直播间成功");
            ccc2Layout.setVisibility(View.GONE);
            finish();
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            Logger.d("离开直播间失败");
            finish();
        }
    };


    /**
     * 观众列表当前页码
     * Audience list page. It goes back to 1 whenever the list is reopened.
     */
    int peoplepage = 1;

    /**
     * Empty or null data leaves the list unchanged, so a blank later page does not clear earlier
     * rows.
     */
    HttpOnNextListener getPeopleMoreListListener = new HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePeopleListResponse> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    if (resultEntity.getRow().getData() != null && resultEntity.getRow().getData().size() > 0) {


                        // Page 1 replaces the rows, any other page appends to them.
                        if (peoplepage == 1) {
                            livePeopleMoreList.clear();
                            livePeopleMoreList.addAll(resultEntity.getRow().getData());

                        } else {
                            livePeopleMoreList.addAll(resultEntity.getRow().getData());
                        }


                        myPeopleMoreListAdapter.notifyDataSetChanged();

                    }


                }

            }


        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Logger.d("获取直播间人数失败");
        }
    };

    /**
     * Polled every 5 s. Refreshes the avatar strip and the abbreviated viewer count.
     */
    HttpOnNextListener getPeopleListListener = new HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePeopleListResponse> resultEntity) {
            Logger.d("获取直播间人数:");
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {

                    livePeopleList = resultEntity.getRow().getData();

                    // pcount is parsed as an integer; non-numeric text throws out of onNext.
                    int count = Integer.valueOf(resultEntity.getRow().getPcount());

                    // The adapter and layout manager are created only on the first response; later
                    // responses reuse them with the new list.
                    if (myPeopleListAdapter == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        myPeopleListAdapter = new PeopleListAdapter(livePeopleList);
                        myPeopleListAdapter.setObserver((view, model) -> {
                            LiveRoomMessage msg = new LiveRoomMessage();
                            msg.setUser_id(model.getUser_id());
                            msg.setNickname(model.getNickname());
                            msg.setLevel("2");
                            msg.setHead_url(model.getIcon());
                            showUserInfo(msg, model.getUserId(), model.getPhone());
                        });
                        liveMainGuanzhongList.setLayoutManager(linearLayoutManager);
                        liveMainGuanzhongList.setAdapter(myPeopleListAdapter);
                    } else {
                        myPeopleListAdapter.setDataList(livePeopleList);
                        myPeopleListAdapter.notifyDataSetChanged();
                    }

                    // Below 1000 the exact count shows; 1000 to 9999 in thousands with k; 10000
                    // and up in ten-thousands with w.
                    if (count < 1000) {
                        liveMainGuanzhongCount.setText(count + "");
                    } else if (count >= 1000 && count < 10000) {
                        BigDecimal b1 = new BigDecimal(count);
                        BigDecimal b2 = new BigDecimal(1000);

                        // Dividing by 1000 or 10000 always terminates, so the exact BigDecimal
                        // divide cannot throw. setScale(1, 4) rounds half up (4 is ROUND_HALF_UP):
                        // 1234 shows 1.2k, 1250 shows 1.3k, 15500 shows 1.6w.
                        liveMainGuanzhongCount.setText(b1.divide(b2).setScale(1, 4) + "k");
                    } else if (count >= 10000) {
                        BigDecimal b1 = new BigDecimal(count);
                        BigDecimal b2 = new BigDecimal(10000);

                        liveMainGuanzhongCount.setText(b1.divide(b2).setScale(1, 4) + "w");
                    }


                } else {
                    Logger.d("获取直播间人数失败");
                }
            } else {
                Logger.d("获取直播间人数失败");
            }

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Logger.d("获取直播间人数失败");
        }
    };


    /**
     * Polled every 5 s. Result code "0" (not started), "2" (ended) and "3" (banned) lead to
     * leaveRoom; "1" keeps playing and toggles the audio cover.
     */
    HttpOnNextListener checkLiveClassifyListener = new HttpOnNextListener<BaseResultEntity<LivePollingResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePollingResponse> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("0")) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            //直播未开始
                            ToastUtil.showToast(getContext(), "直播未开始");
                            leaveRoom();
                        }
                    });

                } else if (baseResultEntity.getResult().getCode().equals("1")) {
                    Logger.d("直播进行中");
                    if (baseResultEntity.getRow() != null) {
                        // Type "2" shows the cover image over the stream; other types hide it.
                        // Each branch returns early when the view is already in that state, so
                        // polling does not reload the image every 5 s.
                        if (baseResultEntity.getRow().getType().equals("2")) {
                            if (audioImg.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            audioImg.setVisibility(View.VISIBLE);
                            // An empty url, or one whose file name is empty, uses the bundled
                            // audio background.
                            if (TextUtils.isEmpty(baseResultEntity.getRow().getImage_url())||(FileUtil.getFileName(baseResultEntity.getRow().getImage_url()).equals(""))) {
                                audioImg.setImageDrawable(getResources()
                                        .getDrawable(R.drawable.audio_live_bg));
                            } else {
                                Glide.with(getContext()).load(baseResultEntity.getRow().getImage_url()).into(audioImg);
                            }

                        } else {
                            if (audioImg.getVisibility() == View.GONE) {
                                return;
                            }
                            audioImg.setVisibility(View.GONE);
                        }
                    }

                }

            }
            // Checked outside the code == 1 test, so ended or banned results act whatever the
            // outer code is. leaveRoom runs 200 ms after the toast, posted on the video view.
            if (baseResultEntity.getResult().getCode().equals("2") || baseResultEntity.getResult().getCode().equals("3")) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {

                        if (baseResultEntity.getResult().getCode().equals("2")) {
                            ToastUtil.showToast(getContext(), "直播已结束!");
                            PLVideoTextureView.postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    leaveRoom();
                                }
                            },200);
                        } else {
                            ToastUtil.showToast(getContext(), "直播被禁止");
                            PLVideoTextureView.postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    leaveRoom();
                                }
                            },200);
                        }
                    }
                });

            }

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };

    /**
     * Parses the streamer's goods and rebuilds the list adapter. It also runs at startup with i at
     * 0, only filling the count badge and explain card; after a bag tap (i = 1) it opens the list
     * or says there are no goods.
     */
    HttpOnNextListener shopListListener = new HttpOnNextListener<BaseResultEntity<GetShopListResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetShopListResponseData> getShopListResponseDataBaseResultEntity) {
            if (getShopListResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                //这个是成功的状态
                Gson gson = new Gson();
                Log.e("success", "成功");
                sussou = 2;
                try {
                    // Reset first, so a parse failure before the count is known reads as "no
                    // goods" in the catch below.
                    pubGoodsSum = 0;
                    // Round-trips the row through Gson JSON to turn the loosely typed row into
                    // GetShopListResponseData.
                    GetShopListResponseData shopListResponseData = gson
                            .fromJson(gson.toJson(getShopListResponseDataBaseResultEntity.getRow()),
                                    GetShopListResponseData.class);
                    LiveShopList lvl;
                    List<ShopListModel> list = shopListResponseData.getData();
                    shopLists.clear();
                    // Set before the loop, so a failure while building rows still leaves the real
                    // count for the catch branch.
                    pubGoodsSum = list.size();
                    Log.e("pubGoodsSum", pubGoodsSum + "");
                    sumGoods.setText("共" + list.size() + "件商品");
                    package_sum.setText(list.size() + "");
                    for (int i = 0; i < list.size(); i++) {
                        // A good with zhiboState "1" is being explained: its image, price, product
                        // id, unit id and once state fill the explain card. If several are marked,
                        // the last one in the list wins.
                        if (list.get(i).getZhiboState() != null &&
                                list.get(i).getZhiboState().equals("1")) { //直播讲解中
                            Glide.with(getContext()).load(list.get(i).getImgUrl()).asBitmap().into(explain_goods_img);
                            explain_goods_price.setText("￥" + list.get(i).getPriceZhibo());
                            hidden_goods.setText(list.get(i).getProductId().toString());
                            hidden_unid.setText(list.get(i).getUnitId().toString());
                            hidden_onceState.setText(list.get(i).getOnceState()); //是否是一次性商品
                            explain.setVisibility(View.VISIBLE);

                        }
                        lvl = new LiveShopList(list.get(i).getCommissionPercent(),
                                list.get(i).getImgUrl(), list.get(i).getName(),
                                list.get(i).getPriceShow(),
                                list.get(i).getPriceZhibo(),
                                list.get(i).getProductId(),
                                list.get(i).getSpecName(),
                                list.get(i).getSpecNum(),
                                list.get(i).getUnitId(),
                                list.get(i).getZhuboUserId(),
                                list.get(i).getZhiboState(),
                                list.get(i).getOnceState(),
                                list.get(i).getHasOrdered(),
                                list.get(i).getLimitNum(),
                                list.get(i).getFanPrice());
                        shopLists.add(lvl);

                    }
                    // The adapter gets "0" for assistants and "1" otherwise. A still-null
                    // assistantFlag throws while unboxing here, and the catch below then only sets
                    // the badge and list visibility.
                    LiveShopListViewAdapter shopListAdapter = new LiveShopListViewAdapter(shopLists,assistantFlag?"0":"1") ;
                    shopListAdapter.setClick(new LiveShopListViewAdapter.toClick() {
                        // Row tap: loads specs for the good, resets the quantity to 1, swaps the
                        // list for the order panel and stores the good's once state in enble,
                        // which jia_sum checks.
                        @Override
                        public void clickListener(String price, Integer ProductId, String goods_title, String onceState) {
                            getGoodsDetail(ProductId);
                            goodsTitle.setText(goods_title);
                            goodsId.setText(ProductId.toString());
                            goodsList.setVisibility(View.GONE);
                            sum.setText("1");
                            chooseSum.setText("1");  //默认选中1件
                            orderChoose.bringToFront();
                            orderChoose.setVisibility(View.VISIBLE);
                            enble = onceState;
                        }

                    });
                    anchorLiveShopListView.setAdapter(shopListAdapter);
                    shopListAdapter.setGoExplainClick(new LiveShopListViewAdapter.goExplainClick() {
                        @Override
                        public void goExplanClickListener(Integer productId, int position, Integer flg) {
                            //        0-详情 1-讲解
                            if (flg == 0) {
                                explainItem(productId, 0); //直播间查看商品详情
                            } else if (flg == 1) {
                                //讲解
                                explain.setVisibility(View.GONE);
                                goodsList.setVisibility(View.GONE);
                                explainItem(0, 1);
                            }
                        }

                    });
                    // The opened list hides the barrage while it shows; close_goods_list and
                    // close_order_choose bring it back.
                    if (i == 1) {
                        if (pubGoodsSum == 0) {//返回的条数是零
                            package_sum.setVisibility(View.GONE);
                            ToastUtils.showLongToast(getContext(), "暂无商品");
                        } else {
                            messageView.setVisibility(View.GONE);
                            package_sum.setVisibility(View.VISIBLE);
                            goodsList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (pubGoodsSum == 0) {//返回的条数是零
                            package_sum.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    if (i == 1) {
                        if (pubGoodsSum == 0) {//返回的条数是零
                            package_sum.setVisibility(View.GONE);
                            ToastUtils.showLongToast(getContext(), "暂无商品");
                        } else {
                            package_sum.setVisibility(View.VISIBLE);
                            goodsList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (pubGoodsSum == 0) {//返回的条数是零
                            package_sum.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                ToastUtils.showLongToast(SeeLiveActivity.this, getShopListResponseDataBaseResultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            // A failed load blocks ordering again until a later load succeeds.
            sussou = 1;
            System.out.println("失败");
        }
    };

    /**
     * After an explain or detail request, success hides the goods list; otherwise the server
     * message is shown.
     */
    HttpOnNextListener getExplainItemListener = new HttpOnNextListener<BaseResultEntity<GetExplainItemResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetExplainItemResponseData> getExplainItemResponseDataBaseResultEntity
        ) {
            try {
                if (getExplainItemResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                    Log.e("chenggongle", "成功了啊");
                    goodsList.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShortToast(getContext(), getExplainItemResponseDataBaseResultEntity.getResult().getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(getContext(), "网络异常");
            }

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };

    /**
     * Order matters: views must be bound before anything touches them, info must be checked before
     * any room call, and initService must run before initAssistantPermission, whose response calls
     * fanService.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_see_live);
        ButterKnife.bind(this);
        // Registers this activity, as a Barrage_callback, through Callback_initialization's static
        // setter.
        Callback_initialization.setCallBack(this);

        fan_img_plus = findViewById(R.id.fan_img_plus);
        /**
         * 主播主页
         */
        Anchor_homepage = findViewById(R.id.Anchor_homepage);
        zhu_btn_close = findViewById(R.id.zhu_btn_close);
        live_main_user_guanzhus = findViewById(R.id.live_main_user_guanzhus);

        SaveCache.getToken();
        relAll = findViewById(R.id.relAll);
        // The room arrives as a Serializable extra under "data"; without it the screen closes
        // before any view setup or request reads info.
        info = (LiveRoomInfoData) getIntent().getSerializableExtra("data");
        if (info == null) {
            finish();
            return;
        }
        Log.e("123", info.getUser_nickname() + "---------" + info.getUser_icon() + "--------" + info.getUser_id());
        Log.e("123", info.toString());
        // An empty chatroom id skips initHX, but initMessage below still joins with that id.
        if (!TextUtils.isEmpty(info.getData().getHx_chatroom_id())) {
            initHX(info.getData().getHx_chatroom_id());
        }

        Fans_flag = info.getFans_flag();

        video_url = info.getData().getHls_url();
        Log.e("拉流地址", video_url);
        zhiboUserId = info.getData().getUser_id();
        SaveCache.setzhiboUserId(info.getData().getUser_id());
        zhiboUserIds .setText(zhiboUserId.toString());
        Log.e("横竖屏参数", info.getData().getLandscape_flag());

        // Landscape flag "1" requests landscape (0) and the danmu bar; anything else requests
        // portrait (1) and the function bar. onResume repeats the matching player setup.
        if (info.getData().getLandscape_flag().equals("1")) {
            ReFunctionBar.setVisibility(View.GONE);
            ReDanmuBar.setVisibility(View.VISIBLE);
            setRequestedOrientation(0);
            initVideoView();
        } else {
            ReFunctionBar.setVisibility(View.VISIBLE);
            ReDanmuBar.setVisibility(View.GONE);
            setRequestedOrientation(1);
            initVideoViews();
        }
        initStateHolder();
        initService();
        initAssistantPermission();
        /*********       聊天         *********/
        initMessage();
        initHostIfo();
        // Checks the room state once now; Polling repeats the check every 5 s, starting 1 s later.
        checkLiveIsOpen();
        sendPacketListModelList = new ArrayList<SendPacketListModel>();
        // Dedicated thread for Polling so its reposting never queues on the main looper; onDestroy
        // quits it.
        HandlerThread handlerThread = new HandlerThread("SeeLiveActivity");
        handlerThread.start();
        mPollHandler = new Handler(handlerThread.getLooper());
        mPolling = new Polling();
        mPollHandler.postDelayed(mPolling, 1000);
        getShopList();
        initCoinTemplate();
        initPresent();
        initRedPacket();

        initPepleMore();


        //关注
        initFan();

        hxlogin();


        // A vertical manager whose canScrollVertically always answers true.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_send_packet_list.setLayoutManager(manager);
        LinearSpacesItemDecoration spacesItemDecoration = new LinearSpacesItemDecoration(15);
        rv_send_packet_list.addItemDecoration(spacesItemDecoration);
        sendPacketListAdapter = new SendPacketListAdapter(this);
        // Radio-style choice: clears every row's flag, sets the tapped one and stores the model
        // for btn_send_packet_peple.
        sendPacketListAdapter.setOnItemClickListener(new SendPacketListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<SendPacketListModel> spList,SendPacketListModel model, int position) {
                for (SendPacketListModel tMode : spList) {
                    tMode.setSelected(false);
                }
                spList.get(position).setSelected(true);
                selectedModel = model;
                sendPacketListAdapter.setDataList(spList);
            }
        });
        rv_send_packet_list.setAdapter(sendPacketListAdapter);
        // Loads the sent-packet count at startup; successful red packet sends reload it.
        loadSendPacketCount();
    }


    /**
     * Builds the API services and the payment API. The reward-side services and the app-side
     * services use two different base paths, and every service field is null until this runs.
     */
    private void initService() {
        rewardService = ServiceManager.createService(RewardService.class, "https://api.example/vn4.1/reward-api/");
        giftService = ServiceManager.createService(GiftService.class, "https://api.example/vn4.1/reward-api/");
        redPacketService = ServiceManager.createService(RedPacketService.class, "https://api.example/vn4.1/reward-api/");
        mineService = ServiceManager.createService(MineService.class, "https://api.example/vn4.1/reward-api/");
        wxApi = WechatPayUtil.createPay(getContext());
        praiseService = ServiceManager.createService(PraiseService.class, "https://api.example/vn4.1/app-api/");
        hxService = ServiceManager.createService(HxService.class, "https://api.example/vn4.1/app-api/");
        fanService = ServiceManager.createService(FanService.class, "https://api.example/vn4.1/app-api/");
    }

    //获取公共权限信息
    private void initAssistantPermission() {
        // Asks for this user's assistant, fan and real-audience permissions in this room; the
        // listener then loads quick comments and sign-in state.
        GetGrantResourcesPostApi postEntity = new GetGrantResourcesPostApi(getAssistantPermissionListener, this);
        GetGrantResourcesPostApi.Params params = new GetGrantResourcesPostApi.Params.Builder()
                .command("watchlivelist")
                .liveKey(info.getData().getLive_key())
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    //显示评论
    private void ListMsgTemplate(){
        // Loads the room's quick comments into the static dataList. Retrofit delivers callbacks on
        // the main thread here, so the view updates run there.
        Log.e("SaveCache.getToken()", info.getData().getLive_key());
        Call<BaseResultEntity<List<ListMsgResponse>>> fanInfoCall = fanService.listMsgTemplate(SaveCache.getToken(), info.getData().getLive_key());
        fanInfoCall.enqueue(new Callback<BaseResultEntity<List<ListMsgResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<ListMsgResponse>>> call, final Response<BaseResultEntity<List<ListMsgResponse>>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    //清空数据
                    dataList.clear();
                    // The old list is cleared before the field is pointed at the response row, so
                    // anyone still holding the old list sees it empty.
                    dataList = response.body().getRow();
                    Log.e("评论长度111", dataList.toString() +"---"+ dataList.size());
                    // Once Addswitch is 1 the existing message view is updated; before that
                    // showMessageView builds the display.
                    if (Addswitch == 1){
                        RoomMessagesView messageView = (RoomMessagesView) findViewById(R.id.message_view);
                        messageView.Update(dataList);
                    }else {
                        showMessageView(dataList);
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseResultEntity<List<ListMsgResponse>>> call, Throwable t) {
            }
        });
    }

    //添加评论
    private void AddMsgTemplate(String mTextword){
        // Saves a new quick comment; the same text fills the first and third request parameters.
        // Success reloads the list with Addswitch at 1.
        Log.e("添加评论数据", info.getData().getLive_key());
        Call<BaseResultEntity<aDdMsgTemplateResponse>> fanInfoCall = fanService.addMsgTemplate(mTextword, info.getData().getLive_key(), mTextword, SaveCache.getToken());
        fanInfoCall.enqueue(new Callback<BaseResultEntity<aDdMsgTemplateResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<aDdMsgTemplateResponse>> call, final Response<BaseResultEntity<aDdMsgTemplateResponse>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    Addswitch = 1;
                    ListMsgTemplate();
                    Log.e("添加成功", String.valueOf(response.code()));
                }else {
                    Log.e("添加失败", String.valueOf(response.code()));
                }
            }
            @Override
            public void onFailure(Call<BaseResultEntity<aDdMsgTemplateResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the order panel from the good's specs and keeps goodsList for later spec taps.
     */
    HttpOnNextListener getGoodsListener = new HttpOnNextListener<BaseResultEntity<GetGoodsDetailResponseData>>() {
        private GetGoodsDetailResponseData[] goodsList;

        @Override
        public void onNext(BaseResultEntity<GetGoodsDetailResponseData> getGoodsDetailResponseDataBaseResultEntity) {
            if (getGoodsDetailResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                Gson gson = new Gson();
                Log.e("success", "成功");
                try {
                    // The Gson round-trip turns the row into a typed array.
                    goodsList = gson.fromJson(gson.toJson(getGoodsDetailResponseDataBaseResultEntity.getRow()), GetGoodsDetailResponseData[].class);
                    goodsDetailList.clear();
                    // Runs from last to first, so when it ends the labels hold the first spec's
                    // values and only that spec's chip is marked clicked; goodsDetailList ends up
                    // in reverse order.
                    for (int i = goodsList.length - 1; i >= 0; i--) {
                        goodsPrice.setText(goodsList[i].getPriceZhibo());
                        // A null or "0" limit hides the label; otherwise it reads "每人限购N件".
                        if ( goodsList[i].getLimitNum() == null || goodsList[i].getLimitNum().equals("0")){
                            tv_limit_num.setVisibility(View.GONE);
                        }else {
                            tv_limit_num.setText("每人限购" + goodsList[i].getLimitNum() + "件");
                            tv_limit_num.setVisibility(View.VISIBLE);
                        }
                        // A null or "0" fan price stores "0" and hides the label.
                        if (goodsList[i].getFanPrice() == null || goodsList[i].getFanPrice().equals("0"))
                        {
                            fanPrice="0";
                            tv_fan_price.setVisibility(View.GONE);
                        } else
                        {
                            tv_fan_price.setText("粉丝团折扣价:￥"+goodsList[i].getFanPrice());
                            tv_fan_price.setVisibility(View.VISIBLE);
                            fanPrice=goodsList[i].getFanPrice();
                        }
                        hiddenPrice.setText(goodsList[i].getPriceZhibo());
                        stockSum.setText(goodsList[i].getStockCnt());
                        goods_imgs = goodsList[i].getPic01Img();
                        unitId = goodsList[i].getUnitId();
                        Glide.with(SeeLiveActivity.this).load(goodsList[i].getPic01Img()).asBitmap().into(goodsBuyImg);
                        GoodsChoose goodsBean = new GoodsChoose();
                        if (i == 0) {
                            goodsBean.setIsClick(true);
                        } else {
                            goodsBean.setIsClick(false);
                        }
                        goodsBean.setSpecName(goodsList[i].getSpec().toString());


                        goodsDetailList.add(goodsBean);
                    }

                    goodsChooseAdapter = new GoodsChooseAdapter(goodsDetailList);
                    gridView.setAdapter(goodsChooseAdapter);
                    // A tap copies price, limit, fan price, stock, image and unit from goodsList
                    // at the tapped position, then setMlist marks that chip.
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Log.e("qqqqqqqqqqqqqqqqqqq", String.valueOf(goodsList[position]));
                            for (int i = 0; i <= goodsDetailList.size(); i++) {
                                goodsDetailList.get(position).setIsClick(false);
                                if (goodsList[position].getLimitNum() == null || goodsList[position].getLimitNum().equals("0")){
                                    tv_limit_num.setVisibility(View.GONE);
                                }else {
                                    tv_limit_num.setText("每人限购" + goodsList[position].getLimitNum() + "件");
                                    tv_limit_num.setVisibility(View.VISIBLE);
                                }
                                if (goodsList[position].getFanPrice() == null || goodsList[position].getFanPrice().equals("0"))
                                {
                                    fanPrice="0";
                                    tv_fan_price.setVisibility(View.GONE);
                                } else
                                {
                                    tv_fan_price.setText("粉丝团折扣价:￥"+goodsList[position].getFanPrice());
                                    tv_fan_price.setVisibility(View.VISIBLE);
                                    fanPrice=goodsList[position].getFanPrice();
                                }
                                goodsPrice.setText(goodsList[position].getPriceZhibo());
                                hiddenPrice.setText(goodsList[position].getPriceZhibo());
                                goods_imgs = goodsList[position].getPic01Img();
                                unitId = goodsList[position].getUnitId();
                                stockSum.setText(goodsList[position].getStockCnt());
                                Glide.with(SeeLiveActivity.this).load(goodsList[position].getPic01Img()).asBitmap().into(goodsBuyImg);
                            }
                            goodsChooseAdapter.setMlist(goodsDetailList, position);
                        }
                    });
                } catch (Exception e1) {

                    ToastUtils.showShortToast(getContext(), "网络异常，请稍后再试");
                    e1.printStackTrace();
                }


            } else {
                ToastUtils.showShortToast(getContext(), getGoodsDetailResponseDataBaseResultEntity.getResult().getMessage());
                Log.e("fail", "失败");
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            System.out.println("失败");
        }
    };
    /**
     * Deletes a quick comment by id; the result is not checked.
     */
    private void rEmoveMsgTemplate(String mTextword) {
        Log.e("删除评论数据", info.getData().getLive_key());
        Log.e("评论id", mTextword);
        Call<BaseResultEntity<String>> fanInfoCall = fanService.removeMsgTemplate(SaveCache.getToken(),info.getData().getLive_key() , mTextword);
        fanInfoCall.enqueue(new retrofit2.Callback<BaseResultEntity<String>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<String>> call, Response<BaseResultEntity<String>> response) {

            }

            @Override
            public void onFailure(Call<BaseResultEntity<String>> call, Throwable t) {

            }
        });
    }

    /**
     * 获取直播间签到信息
     */

    private void mLiveSignInfo() {
        // Loads this room's sign-in rule and sets up the entry to match. Only a delivered response
        // with code 1 changes anything.
        Log.e("直播间签到信息", info.getData().getId());
        Call<BaseResultEntity<liveSignInfoBean>> fanInfoCall = fanService.liveSignInfo(SaveCache.getToken(), info.getData().getId());
        fanInfoCall.enqueue(new retrofit2.Callback<BaseResultEntity<liveSignInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<liveSignInfoBean>> call, Response<BaseResultEntity<liveSignInfoBean>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {

                    if (response.body().getRow() != null) {

                        if (response.body().getRow().getLiveType() != null) {
                            // ONCE: a positive sign count means already signed, so the entry
                            // hides; zero shows the sign-in GIF and allows a tap right away.
                            if (response.body().getRow().getLiveType().equals("ONCE")) {

                                if (response.body().getRow().getSignTotalTimes() > 0) {
                                    clSigninImgLayout.setVisibility(View.GONE);
                                    mWhethertoexit = false;
                                    LiveType = "ONCE";
                                } else {
                                    mWhethertoexit = true;
                                    clSigninImgLayout.setVisibility(View.VISIBLE);
                                    LiveType = "ONCE";
                                    tvSigninLeftTimer.setVisibility(View.GONE);
                                    ImSigninQiandao.setVisibility(View.VISIBLE);
                                    mAllowsignin = true;
                                    Glide.with(SeeLiveActivity.this).load(R.mipmap.jijiqiandao_gif).asGif().into(ImSigninQiandao);
                                }
                            } else if (response.body().getRow().getLiveType().equals("TIME")) {
                                // TIME: shows the countdown of the server duration in minutes;
                                // when it ends, signing in is allowed.
                                mWhethertoexit = true;
                                clSigninImgLayout.setVisibility(View.VISIBLE);
                                LiveType = "TIME";
                                tvSigninLeftTimer.setVisibility(View.VISIBLE);
                                Timesignin(response.body().getRow().getDuration());
                            } else if (response.body().getRow().getLiveType().equals("SERIE")) {
                                // SERIE: shows the countdown only while the signed count is below
                                // the required count; Continuouscheckin makes that check.
                                mWhethertoexit = true;
                                Glide.with(SeeLiveActivity.this).load(R.mipmap.lianxuqiandao_icon).into(imSigninImg);
                                clSigninImgLayout.setVisibility(View.VISIBLE);
                                tvSigninLeftTimer.setVisibility(View.VISIBLE);
                                LiveType = "SERIE";
                                Continuouscheckin(response.body().getRow().getDuration(), response.body().getRow().getSignTotalTimes(), response.body().getRow().getTimes());
                            } else if (response.body().getRow().getLiveType().equals("MANUAL")) {
                                // MANUAL hides the entry; signing then waits for a live_sign_info
                                // command.
                                LiveType = "MANUAL";
                                tvSigninLeftTimer.setVisibility(View.GONE);
                                clSigninImgLayout.setVisibility(View.GONE);
                                mWhethertoexit = false;
                            } else {
                                // Unknown types only record MOREN and leave the views as they
                                // were.
                                LiveType = "MOREN";
                            }
                        } else {
                            mWhethertoexit = false;
                            clSigninImgLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mWhethertoexit = false;
                        clSigninImgLayout.setVisibility(View.GONE);
                    }


                }

            }

            @Override
            public void onFailure(Call<BaseResultEntity<liveSignInfoBean>> call, Throwable t) {

            }
        });
    }

    /**
     * 直播间签到
     */
    private void mLiveSign() {
        // Signs in and shows a result dialog whose cancel callback sets up what comes next for
        // each sign-in type. A code-1 response with no row toasts failure; other failures are
        // silent.
        Log.e("直播间签到", info.getData().getId() + "");
        Call<BaseResultEntity<LiveSignResponse>> fanInfoCall = fanService.liveSign(SaveCache.getToken(), info.getData().getId());
        fanInfoCall.enqueue(new retrofit2.Callback<BaseResultEntity<LiveSignResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<LiveSignResponse>> call, Response<BaseResultEntity<LiveSignResponse>> response) {
                Log.e("直播间签到", response.toString() + "");
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    if (response.body().getRow() != null) {
                        // Cleared first, so another tap cannot send again until a countdown or
                        // command allows it.
                        mAllowsignin = false;
                        if (response.body().getRow().getLiveType().equals("SERIE")) {
                            // SERIE with every required sign-in done: cancelling the dialog hides
                            // the entry for good. Otherwise cancelling starts the next countdown
                            // with the counts from this response.
                            if (response.body().getRow().getSignTotalTimes() == response.body().getRow().getTimes()) {

                                Log.e("直播间签到", response.body().getRow().getLiveSignAmount());
                                mTimesigninDialog = new TimesigninDialog(getContext(), response.body().getRow().getTimes(), response.body().getRow().getSignTotalTimes(), response.body().getRow().getLiveSignAmount());
                                mTimesigninDialog.setCallBack(new TimesigninDialog.onCallBack() {
                                    @Override
                                    public void etermine() {

                                    }

                                    @Override
                                    public void cancel() {
                                        mWhethertoexit = false;
                                        clSigninImgLayout.setVisibility(View.GONE);
                                    }
                                });


                                mTimesigninDialog.showAtLocation(PLVideoTextureView.getRootView(), Gravity.CENTER, 0, 0);
                            } else {
                                mTimesigninDialog = new TimesigninDialog(getContext(), response.body().getRow().getTimes(), response.body().getRow().getSignTotalTimes(), response.body().getRow().getLiveSignAmount());
                                mTimesigninDialog.setCallBack(new TimesigninDialog.onCallBack() {
                                    @Override
                                    public void etermine() {

                                    }

                                    @Override
                                    public void cancel() {
                                        mWhethertoexit = true;
                                        ImSigninQiandao.setVisibility(View.GONE);
                                        clSigninImgLayout.setVisibility(View.VISIBLE);
                                        tvSigninLeftTimer.setVisibility(View.VISIBLE);
                                        Continuouscheckin(response.body().getRow().getDuration(), response.body().getRow().getSignTotalTimes(), response.body().getRow().getTimes());
                                    }
                                });
                                mTimesigninDialog.showAtLocation(PLVideoTextureView.getRootView(), Gravity.CENTER, 0, 0);

                            }

                        } else if (response.body().getRow().getLiveType().equals("TIME")) {
                            // TIME: cancelling the dialog restarts the countdown with the server
                            // duration.
                            mSigninonceDialog = new SigninonceDialog(getContext(), response.body().getRow().getLiveSignAmount() + "");
                            mSigninonceDialog.setCallBack(new SigninonceDialog.onCallBack() {
                                @Override
                                public void etermine() {

                                }

                                @Override
                                public void cancel() {
                                    mWhethertoexit = true;
                                    ImSigninQiandao.setVisibility(View.GONE);
                                    clSigninImgLayout.setVisibility(View.VISIBLE);
                                    tvSigninLeftTimer.setVisibility(View.VISIBLE);
                                    Timesignin(response.body().getRow().getDuration());
                                }
                            });
                            mSigninonceDialog.showAtLocation(PLVideoTextureView.getRootView(), Gravity.CENTER, 0, 0);
                        } else {
                            // Other types, ONCE included: cancelling hides the entry.
                            mSigninonceDialog = new SigninonceDialog(getContext(), response.body().getRow().getLiveSignAmount() + "");
                            mSigninonceDialog.setCallBack(new SigninonceDialog.onCallBack() {
                                @Override
                                public void etermine() {

                                }

                                @Override
                                public void cancel() {
                                    mWhethertoexit = false;
                                    clSigninImgLayout.setVisibility(View.GONE);
                                }
                            });
                            mSigninonceDialog.showAtLocation(PLVideoTextureView.getRootView(), Gravity.CENTER, 0, 0);
                        }
                    } else {
                        Toast.makeText(SeeLiveActivity.this, response.message() + "签到失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<LiveSignResponse>> call, Throwable t) {
            }
        });
    }

    /**
     * 签到发布弹幕
     */
    private void mToSign() {
        // Posts the sign-in barrage for this room's live key; only toasts the outcome.
        Call<BaseResultEntity<String>> fanInfoCall = fanService.toSign(SaveCache.getToken(), info.getData().getLive_key());
        fanInfoCall.enqueue(new retrofit2.Callback<BaseResultEntity<String>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<String>> call, Response<BaseResultEntity<String>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    Toast.makeText(getContext(), "发布成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "发布失败!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BaseResultEntity<String>> call, Throwable t) {

            }
        });
    }

    /**
     * 几时签到计时
     *
     * @param mDuration 倒计时分钟数
     */
    private void Timesignin(int mDuration) {
        // Starts the TIME countdown of mDuration minutes. Posting to the main looper creates the
        // CountDownTimer on the UI thread, so its callbacks run there and can touch views.
        final Handler mCountdowndHandler = new Handler(Looper.getMainLooper());
        mCountdowndHandler.post(new Runnable() {
            @Override
            public void run() {
                if (frequencyTimer != null) {
                    frequencyTimer.cancel();
                }
                // Minutes to ms: 5 gives 300000 ms, ticking each second. onFinish hides the text,
                // shows the GIF and allows a sign-in tap.
                frequencyTimer = new CountDownTimer(mDuration * 60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        tvSigninLeftTimer.setText(getFenMiao(millisUntilFinished));

                    }

                    @Override
                    public void onFinish() {

                        tvSigninLeftTimer.setVisibility(View.GONE);
                        ImSigninQiandao.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(R.mipmap.jijiqiandao_gif).asGif().into(ImSigninQiandao);
                        mAllowsignin = true;
                    }
                };
                frequencyTimer.start();
            }
        });

    }

    // 连续签到时间


    private void Continuouscheckin(int Duration, int signTotalTimes, int Times) {

        // Starts the SERIE countdown only while signTotalTimes is below Times; e.g. 2 of 3 starts
        // it, 3 of 3 hides the entry.
        if (signTotalTimes < Times) {
            mWhethertoexit = true;
            clSigninImgLayout.setVisibility(View.VISIBLE);
            mSignTotalTimes = signTotalTimes;
            int mDuration = Duration;
            final Handler mContinuousdHandler = new Handler(Looper.getMainLooper());
            mContinuousdHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ContinuousTimer != null) {
                        ContinuousTimer.cancel();
                    }
                    ContinuousTimer = new CountDownTimer(mDuration * 60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            tvSigninLeftTimer.setText(getFenMiao(millisUntilFinished));

                        }

                        @Override
                        public void onFinish() {

                            tvSigninLeftTimer.setVisibility(View.GONE);
                            ImSigninQiandao.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(R.mipmap.jijiqiandao_gif).asGif().into(ImSigninQiandao);
                            mAllowsignin = true;
                        }
                    };
                    ContinuousTimer.start();
                }
            });
        } else {
            mWhethertoexit = false;
            clSigninImgLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the recharge templates into a 3-column grid. A template tap stores its id, bean count
     * and price and swaps to the confirm panel.
     */
    private void initCoinTemplate() {
        // mutate() gives this view its own drawable state, so the alpha of 150 does not change
        // other views sharing the background.
        coinParent.getBackground().mutate().setAlpha(150);
        coinTemplateVO = new CoinTemplateVO();
        Call<BaseResultEntity<List<CoinTemplateResponse>>> call = rewardService.coinTemplate(SaveCache.getToken(), 0);
        call.enqueue(new retrofit2.Callback<BaseResultEntity<List<CoinTemplateResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<CoinTemplateResponse>>> call, Response<BaseResultEntity<List<CoinTemplateResponse>>> response) {
                if (CallUtil.ok(response)) {
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    coinTemplateView.setLayoutManager(layoutManager);
                    CoinTemplateAdapter mAdapter = new CoinTemplateAdapter(response.body().getRow());
                    mAdapter.setObserver((templateId, coinCnt, coinRmb) -> {
                        coinTemplateVO.setId(templateId);
                        coinTemplateVO.setCoinCnt(coinCnt);
                        coinTemplateVO.setCoinRmb(coinRmb);
                        coinLayout.setVisibility(View.GONE);
                        initCoinConfirm();
                        coinParent.setVisibility(View.VISIBLE);
                        coinConfirmLayout.setVisibility(View.VISIBLE);
                    });
                    AdapterLayoutHelper adapterLayoutHelper = new AdapterLayoutHelper(2, 3, 10, coinTemplateView);
                    mAdapter.setAdapterLayoutHelper(adapterLayoutHelper);
                    coinTemplateView.setAdapter(mAdapter);
                    // Added on every successful load; this method runs once, from onCreate.
                    coinTemplateView.addItemDecoration(new CoinTemplateDecoration(10));
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<List<CoinTemplateResponse>>> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the chosen template's price on the confirm panel.
     */
    private void initCoinConfirm() {
        TextView textView = (TextView) coinConfirmLayout.findViewById(R.id.coin_confirm_rmb_val);
        textView.setText(coinTemplateVO.getCoinRmb());
    }

    /**
     * Sets up gift animations and loads the gift list into a two-row horizontal grid.
     */
    private void initPresent() {
        LPAnimationManager.init(this);
        mGiftContainer = (LinearLayout) findViewById(R.id.ll_gift_container);
        // Fully transparent background; the container stays visible so LPAnimationManager can
        // place banners in it.
        mGiftContainer.getBackground().mutate().setAlpha(0);
        mGiftContainer.setVisibility(View.VISIBLE);
        LPAnimationManager.addGiftContainer(mGiftContainer);

        //礼物集合加载
        Call<BaseResultEntity<List<GiftTemplateResponse>>> call = giftService.giftTemplate(SaveCache.getToken());
        call.enqueue(new Callback<BaseResultEntity<List<GiftTemplateResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<GiftTemplateResponse>>> call, Response<BaseResultEntity<List<GiftTemplateResponse>>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    List<GiftTemplateResponse> dataList = response.body().getRow();
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                    layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                    presentView.setLayoutManager(layoutManager);

                    List<GiftTemplateResponse> dataListTotal = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(dataList)) {
                        //判断是否包含红包，没有则添加一个
                        boolean isContain = false;
                        GiftTemplateResponse templateResponse;
                        for (GiftTemplateResponse giftTemplateResponse : dataList) {
                            // If no gift name contains 红包, a local 红包 entry is appended, so
                            // present_give_btn can always open the red packet panel from the grid.
                            if (giftTemplateResponse.getName().indexOf("红包") > -1) {
                                isContain = true;
                                break;
                            }
                        }

                        if (!isContain) {
                            templateResponse = new GiftTemplateResponse();
                            templateResponse.setName("红包");
                            templateResponse.setImg("http://cdn.liveapp.example/hongbao200.png");
                            dataList.add(templateResponse);
                        }

                        // turn is the page number; each page gets an 8-slot array bg.
                        int turn = -1;
                        GiftTemplateResponse[] bg = null;
                        // Rounds the count up to whole 8-gift pages: 10 gifts loop 16 times. A
                        // 2-row horizontal grid fills column by column, so this order shows each
                        // page as gifts 0-3 on top and 4-7 below.
                        for (int i = 0; i < (dataList.size() + 7) / 8 * 8; i++) {
                            // Slot k takes the group's item 0,4,1,5,2,6,3,7 for k = 0..7; the last
                            // group runs through all 8 slots too. With 10 gifts, the second group
                            // has turn = 1: slot 0 takes item 8, slot 2 item 9, the others stay null.
                            switch (i % 8) {
                                case 0:
                                    turn++;
                                    if (i != 0) {
                                        // A page is flushed when the next one starts. Only the
                                        // last page can be partial, so earlier pages never contain
                                        // nulls.
                                        dataListTotal.addAll(Arrays.asList(bg));
                                    }
                                    bg = new GiftTemplateResponse[8];
                                    // Always in range: i is a multiple of 8 below the rounded
                                    // count, so turn * 8 is at most size - 1.
                                    bg[0] = dataList.get(turn * 8 + 0);
                                    break;
                                case 1:
                                    if (turn * 8 + 4 <= dataList.size() - 1)
                                        bg[1] = dataList.get(turn * 8 + 4);
                                    break;
                                case 2:
                                    if (turn * 8 + 1 <= dataList.size() - 1)
                                        bg[2] = dataList.get(turn * 8 + 1);
                                    break;
                                case 3:
                                    if (turn * 8 + 5 <= dataList.size() - 1)
                                        bg[3] = dataList.get(turn * 8 + 5);
                                    break;
                                case 4:
                                    if (turn * 8 + 2 <= dataList.size() - 1)
                                        bg[4] = dataList.get(turn * 8 + 2);
                                    break;
                                case 5:
                                    if (turn * 8 + 6 <= dataList.size() - 1)
                                        bg[5] = dataList.get(turn * 8 + 6);
                                    break;
                                case 6:
                                    if (turn * 8 + 3 <= dataList.size() - 1)
                                        bg[6] = dataList.get(turn * 8 + 3);
                                    break;
                                case 7:
                                    if (turn * 8 + 7 <= dataList.size() - 1)
                                        bg[7] = dataList.get(turn * 8 + 7);
                                    break;

                            }
                        }
                        //去除为null的对象
                        List<GiftTemplateResponse> collect = new ArrayList<>();
                        // The last page is added with its empty slots dropped, so a short page
                        // packs into fewer columns: with 10 gifts it adds gift 8 then gift 9.
                        for (GiftTemplateResponse giftTemplateResponse : Arrays.asList(bg)) {
                            if (giftTemplateResponse != null) {
                                collect.add(giftTemplateResponse);
                            }
                        }

                        dataListTotal.addAll(collect);
                    }
                    presentAdapter = new PresentAdapter(dataListTotal, getContext());
                    presentView.setAdapter(presentAdapter);
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<List<GiftTemplateResponse>>> call, Throwable t) {

            }

        });
    }

    /**
     * 初始化红包
     */
    private void initRedPacket() {
        // Loads takeable packets, resets the template radios to "now" and single, styles the
        // countdown circle and loads the three preset templates.
        String chatRoomHxId = info.getData().getHx_chatroom_id();
        //查询可以领取的红包列表
        Call<BaseResultEntity<List<RedPacketCanTakeResponse>>> call = redPacketService.canTakeList(SaveCache.getToken(), chatRoomHxId);
        call.enqueue(new Callback<BaseResultEntity<List<RedPacketCanTakeResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<RedPacketCanTakeResponse>>> call, Response<BaseResultEntity<List<RedPacketCanTakeResponse>>> response) {
                if (CallUtil.ok(response)) {
                    // Only a non-empty list is shown; an empty one leaves the icon as laid out.
                    redpacketCantakeList = response.body().getRow();
                    if(redpacketCantakeList!=null){
                        Log.d("bgsee", "onResponse: 初始化红包数量："+redpacketCantakeList.size());
                    }
                    if (CollectionUtils.isNotEmpty(redpacketCantakeList)) {
                        refreshCanTakeRedacketList();
                        Log.d("bgsee", "onResponse: one刷新一次红包："+redpacketCantakeList.size());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<List<RedPacketCanTakeResponse>>> call, Throwable t) {
            }

        });
        //设置默认红包模板
        redpacketTemplateNowTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
        redpacketTemplateMinuteTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_no);
        redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
        redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
        // 0 minutes matches the "now" radios just styled as chosen.
        redpacketTemplateMinute = 0;
        refreshSendRedPStatue();
        redpacketWaitLayout.getBackground().mutate().setAlpha(150);
        redpacketProgress = (CircleTextProgressbar) findViewById(R.id.redpacket_progress);
        redpacketProgress.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        redpacketProgress.setProgressColor(Color.parseColor("#FFED99"));
        redpacketProgress.setOutLineColor(Color.parseColor("#BC0000"));
        redpacketProgress.setAlpha(1);
        redpacketProgress.bringToFront();
        redpacketProgress.setBackgroundResource(R.drawable.redpacket_take);
        // At 100 the packet is ready to take; before that, the text shows the rest of a 5-minute
        // window.
        redpacketProgress.setCountdownProgressListener(1, (what, progress, progressMillis) -> {
            if(progress==100){
                redpacketProgressToTakeReady();
            }else {
                // Example: progressMillis 90000 leaves 210000 ms, shown as 03:30.
                long currentTime = 5 * 60 * 1000 - progressMillis;
                redpacketProgress.setText(getFenMiao2(currentTime));
                redpacketProgress.setVisibility(View.VISIBLE);
                redpacket_progress_icon.setVisibility(View.GONE);
            }
        });
        //查询红包模板
        Call<BaseResultEntity<List<RedPacketTemplateResponse>>> call1 = redPacketService.template(SaveCache.getToken());
        call1.enqueue(new Callback<BaseResultEntity<List<RedPacketTemplateResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<RedPacketTemplateResponse>>> call, Response<BaseResultEntity<List<RedPacketTemplateResponse>>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    List<RedPacketTemplateResponse> dataList = response.body().getRow();
                    // Needs at least three templates; with fewer, the preset rows keep their
                    // layout text.
                    if (CollectionUtils.isNotEmpty(dataList) && dataList.size() >= 3) {
                        // The "×" prefix matters: the template send strips exactly one leading
                        // character before parsing the count.
                        redpacketItem01PeopleCntVal.setText("×" + dataList.get(0).getConsumeCnt());
                        redpacketItem01PeopleCntLabel.setText(dataList.get(0).getConsumeCnt() + "人可领");
                        redpacketItem01CoinCnt.setText(dataList.get(0).getCoinCnt() + "");

                        redpacketItem02PeopleCntVal.setText("×" + dataList.get(1).getConsumeCnt());
                        redpacketItem02PeopleCntLabel.setText(dataList.get(1).getConsumeCnt() + "人可领");
                        redpacketItem02CoinCnt.setText(dataList.get(1).getCoinCnt() + "");

                        redpacketItem03PeopleCntVal.setText("×" + dataList.get(2).getConsumeCnt());
                        redpacketItem03PeopleCntLabel.setText(dataList.get(2).getConsumeCnt() + "人可领");
                        redpacketItem03CoinCnt.setText(dataList.get(2).getCoinCnt() + "");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<List<RedPacketTemplateResponse>>> call, Throwable t) {

            }

        });
    }

    /**
     * 刷新发红包状态
     */
    private void refreshSendRedPStatue() {
        // Chosen at start-up and each time the red packet panel opens from the gift grid.
        iv_multiple_1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
        iv_multiple_0.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
        multipleFlag = 0;
    }

    /**
     * Same request as loadSendPacketCount but answered by sendPacketListListener, which opens the
     * list instead of updating the badge.
     */
    private void loadSendPacketList() {
        SendPacketListPostApi getDetailApi = new SendPacketListPostApi(sendPacketListListener, this);
        SendPacketListPostApi.Params useparams = new SendPacketListPostApi.Params.Builder().token(SaveCache.getToken()).chatroomId(getRoomHXID()).build();
        getDetailApi.setBuild(useparams);
        getDetailApi.setShowProgress(false);
        getDetailApi.setBaseUrl("https://api.liveapp.example/vn4.1/reward-api/");
        HttpManager usemanager = HttpManager.getInstance();
        usemanager.doHttpDeal(getDetailApi);
    }

    /**
     * Counts the room's sent packets for the cl_send_packet badge.
     */
    private void loadSendPacketCount() {
        SendPacketListPostApi getDetailApi = new SendPacketListPostApi(sendPacketCountListener, this);
        SendPacketListPostApi.Params useparams = new SendPacketListPostApi.Params.Builder().token(SaveCache.getToken()).chatroomId(getRoomHXID()).build();
        getDetailApi.setBuild(useparams);
        getDetailApi.setShowProgress(false);
        getDetailApi.setBaseUrl("https://api.liveapp.example/vn4.1/reward-api/");
        HttpManager usemanager = HttpManager.getInstance();
        usemanager.doHttpDeal(getDetailApi);
    }

    /**
     * Formats ms as mm:ss with no hour field: 125000 gives 02:05 and 3600000 gives 60:00.
     */
    private String getFenMiao(long milliSeconds) {
        int minute = (int) ((milliSeconds / 1000) / 60);
        Log.d("initRedpacket", "ifminutes>5" + minute);
        int second = (int) ((milliSeconds - minute * 1000 * 60) / 1000);
        Log.d("initRedpacket", "getFenMiao: " + String.format("%02d:%02d", minute, second));
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Same formatting as getFenMiao, logged under different text.
     */
    private String getFenMiao2(long milliSeconds) {
        int minute = (int) ((milliSeconds / 1000) / 60);
        Log.d("initRedpacket", "分钟：" + minute);
        int second = (int) ((milliSeconds - minute * 1000 * 60) / 1000);
        Log.d("initRedpacket", "getFenMiao:222222: " + String.format("%02d:%02d", minute, second));
        return String.format("%02d:%02d", minute, second);
    }
    /**
     * Normalises the takeable list: marks every packet untaken, sorts by begin time and updates
     * the badge. When the earliest packet starts 3 to 5000 s from now it runs a countdown that
     * calls this method again; an empty list cancels the countdown and hides the icon.
     */
    private void refreshCanTakeRedacketList() {

        if (CollectionUtils.isNotEmpty(redpacketCantakeList)) {
            List<RedPacketCanTakeResponse> redpacketCantakeList2 =
                    new ArrayList<>();
            Log.d("bgsee", "for循环前："+redpacketCantakeList.size());
            // Copies every packet into a new list with status "0"; the per-packet time difference
            // computed here is only logged.
            for (RedPacketCanTakeResponse redPacketCanTakeResponse : redpacketCantakeList) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String str=format.format(new Date(System.currentTimeMillis()));
                // Times use "yyyy-MM-dd HH:mm:ss": substring(17) is the seconds, (14,16) the
                // minutes and (11,13) the hour.
                int shi = Integer.parseInt(str.substring(17));
                int fen = Integer.parseInt(str.substring(14,16));
                String hetime = redPacketCanTakeResponse.getBeginTime();
                int shi2 = Integer.parseInt(hetime.substring(17));
                int fen2 = Integer.parseInt(hetime.substring(14,16));
                int k = fen2*60+shi2-(fen*60+shi);
                Log.d("initRedpacket", "for循环中：" + redpacketCantakeList.size() + "--系统当前time:" + str + "---发红包hetime+" + hetime + "---kkk:" + k);
                Log.d("bgsee", "多少钱呢：" + redPacketCanTakeResponse.getCoinCnt()+"红包id："+redPacketCanTakeResponse.getRedpacketId());
                redPacketCanTakeResponse.setRedpacketStatus("0");
                redpacketCantakeList2.add(redPacketCanTakeResponse);
            }
            redpacketCantakeList = redpacketCantakeList2;
            Log.d("bgsee", "for循环后："+redpacketCantakeList.size());

            Log.e("redpacketCantakeList", redpacketCantakeList.toString());
            // Ascending by begin time; a time that fails to parse counts as 0 and sorts first.
            Collections.sort(redpacketCantakeList, new Comparator<RedPacketCanTakeResponse>() {
                @Override
                public int compare(RedPacketCanTakeResponse o1, RedPacketCanTakeResponse o2) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Long o1Time = 0L;
                    Long o2Time = 0L;
                    try {
                        o1Time = format.parse(o1.getBeginTime()).getTime();
                    } catch (Exception e) {
                        Log.e("redpacketCantakeList", "转化日期失败");
                    }
                    try {
                        o2Time = format.parse(o2.getBeginTime()).getTime();
                    } catch (Exception e) {
                        Log.e("redpacketCantakeList", "转化日期失败");
                    }
                    return o1Time.compareTo(o2Time);
                }
            });

            redPacketCntBtn.setText("" + redpacketCantakeList.size());
            redPacketLeftTimerView.setVisibility(View.GONE);
            if (redpacketCantakeList == null) {
            }
            // The list is non-empty in this branch, so get(0) is the earliest packet.
            RedPacketCanTakeResponse redPacketCanTakeResponse = redpacketCantakeList.get(0);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = new Date(System.currentTimeMillis());
            String str=format.format(date);
            int shi = Integer.parseInt(str.substring(17));
            int fen = Integer.parseInt(str.substring(14,16));
            int shi2 = Integer.parseInt(str.substring(11,13));
            String hetime = redPacketCanTakeResponse.getBeginTime();
            int shi3 = Integer.parseInt(hetime.substring(17));
            int fen3 = Integer.parseInt(hetime.substring(14,16));
            int shi4 = Integer.parseInt(hetime.substring(11,13));
            // Seconds from now to the head's begin time, by time of day only; the date is ignored.
            // Example: now 12:00:10, begin 12:04:40 gives 270.
            int p = fen3*60+shi3+shi4*60*60-(fen*60+shi+shi2*60*60);
            Log.e("dangqianshijian", "我1111是截取之后的字符: 时钟:"+shi2+"分钟："+fen+"-秒："+shi);
            Log.e("dangqianshijian", "我2222是截取之后的字符: 时钟:"+shi4+"分钟："+fen3+"-秒："+shi3);
            Log.e("dangqianshijian", "做差: "+p);
            Log.e("dangqianshijian", "refreshCanTakeRedacketList: "+format.format(date));
            Log.e("dangqianshijian", "redPacketCanTakeResponse: "+redPacketCanTakeResponse.getBeginTime());
            if (redpacketCantakeList.size() > 1) {
                Log.e("dangqianshijian", "redPacketCanTakeResponse:第二个 " + redpacketCantakeList.get(1).getBeginTime());


            }
            // Begin times 3 to 5000 s away start a countdown; ones at most 2 s away, already past,
            // or further off start none.
            if (p > 2 && p <= 5000) {
                Log.d("loveisover", "refreshCanTakeRedacketList:  redPacketLeftTimerView.setVisibility(View.VISIBLE);");
                redPacketLeftTimerView.setVisibility(View.VISIBLE);

                final int finalK = p;
                // Created on the main looper so ticks can update the text view; the old countdown
                // is cancelled first.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (redPacketLeftTimer != null) {
                            redPacketLeftTimer.cancel();
                        }
                        redPacketLeftTimer = new CountDownTimer(finalK * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                redPacketLeftTimerView.setText(getFenMiao(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                Log.d("initRedpacket", "onResponse: two重新刷新红包：" + redpacketCantakeList.size());
                                // When the countdown ends the list is refreshed; the head's begin
                                // time is then about now, so p is near 0 and no new countdown
                                // starts.
                                SeeLiveActivity.this.refreshCanTakeRedacketList();
                            }
                        };
                        redPacketLeftTimer.start();
                    }
                });
            }
            redPacketImgLayout.setVisibility(View.VISIBLE);

        } else {
            // 执行 可领取的红包为 空
            redPacketCntBtn.setText("0");
            redPacketLeftTimerView.setText("");
            // Captured before the field is nulled, so the posted cancel still reaches the running
            // timer.
            final CountDownTimer oldTimer = redPacketLeftTimer;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (oldTimer != null) {
                        oldTimer.cancel();
                    }
                }
            });

            redPacketLeftTimer = null;
            // INVISIBLE keeps the icon's space in the layout.
            redPacketImgLayout.setVisibility(View.INVISIBLE);
        }

    }

    //刷新红包准备进度条
    private void refreshRedpacketProgress() {
        // Shows the head packet's sender and amount in the wait panel, then either starts the
        // 5-minute circle or makes the packet takeable at once.
        Log.d("==============", redpacketCantakeList.toString());
        if (CollectionUtils.isNotEmpty(redpacketCantakeList)) {
            RedPacketCanTakeResponse redPacketCanTakeResponse = redpacketCantakeList.get(0);
            // The take request and every later list filter use this id.
            redpacketId = redPacketCanTakeResponse.getRedpacketId();
            Glide.with(getContext()).load(redPacketCanTakeResponse.getSendPacketUserIcon()).into(redpacketHeadImg);
            redpacketUsernameVal.setText(redPacketCanTakeResponse.getSendPacketUserName());
            Log.d("allmoney","refreshRedpacketProgress: 一共多少钱"+redPacketCanTakeResponse.getCoinCnt());
            redpacketCoinVal.setText("" + redPacketCanTakeResponse.getCoinCnt());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String str=format.format(new Date(System.currentTimeMillis()));
            int shi = Integer.parseInt(str.substring(17));
            int fen = Integer.parseInt(str.substring(14,16));
            int shi2 = Integer.parseInt(str.substring(11,13));
            String hetime = redPacketCanTakeResponse.getBeginTime();
            int shi3 = Integer.parseInt(hetime.substring(17));
            int fen3 = Integer.parseInt(hetime.substring(14,16));
            int shi4 = Integer.parseInt(hetime.substring(11,13));
            // Seconds to the begin time by time of day, as in refreshCanTakeRedacketList.
            int k = fen3*60+shi3+shi4*60*60-(fen*60+shi+shi2*60*60);
            Log.d("===============",str+",,,,"+hetime);
            if (k > 0) {
                redpacketProgress.setCircleFlag(true);
                redpacketProgress.setTimeMillis(5 * 60 * 1000L);
                redpacketProgress.setOnClickListener(null);
                redpacketProgress.invalidate();
                // Passes 5 minutes less k seconds: k = 120 gives 180000 ms.
                redpacketProgress.innerStart(5 * 60 * 1000L - k * 1000L);
                redpacketProgress.setVisibility(View.VISIBLE);
                redpacket_progress_icon.setVisibility(View.GONE);

            } else {
                Log.d("bgsee", "k<0红包准备好了: Ready()");
                redpacketProgressToTakeReady();
            }
        }


    }

    /**
     * 准备就绪之时，提供点击操作
     */
    private void redpacketProgressToTakeReady() {
        // Switches from countdown to the take button for redpacketId and wires the tap that sends
        // the take request.
        redpacketProgress.setCircleFlag(false);
        redpacketProgress.setProgress(100);
        redpacketProgress.stop();
        redpacketProgress.setText("");
        redpacketProgress.setBackgroundResource(R.drawable.redpacket_take);
        redpacketProgress.invalidate();
        redpacketProgress.setOnClickListener(null);
        // Remembered for the luck list opened from the result panels.
        latestTakeRedpacketId = redpacketId;
        Iterator<RedPacketCanTakeResponse> it = redpacketCantakeList.iterator();
        while (it.hasNext()) {
            RedPacketCanTakeResponse p = it.next();
            // The matching packet's flag picks the GIF: null or "0" is single, anything else
            // multi.
            if (redpacketId.equals(p.getRedpacketId())) {
                //播放gif，点击即领取
                if (p.getMultipleFlag() != null) {
                    if ("0".equals(p.getMultipleFlag())) {
                        Glide.with(this).load(R.drawable.redpacket_take_one).asGif().into(redpacket_progress_icon);
                    } else {
                        Glide.with(this).load(R.drawable.redpacket_take_more).asGif().into(redpacket_progress_icon);
                    }
                } else {
                    Glide.with(this).load(R.drawable.redpacket_take_one).asGif().into(redpacket_progress_icon);
                }
                break;
            }

        }
        redpacket_progress_icon.setVisibility(View.VISIBLE);
        redpacketProgress.setVisibility(View.GONE);
        // The listener reads redpacketId when tapped, not when wired, so a later
        // refreshRedpacketProgress changes which packet is requested.
        redpacket_progress_icon.setOnClickListener(v -> {
            Call<BaseResultEntity<RedpacketTakeResponse>> redpacketTakeCall = redPacketService.take(SaveCache.getToken(), redpacketId);
            redpacketTakeCall.enqueue(new Callback<BaseResultEntity<RedpacketTakeResponse>>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(Call<BaseResultEntity<RedpacketTakeResponse>> call, Response<BaseResultEntity<RedpacketTakeResponse>> response) {
                    if (CallUtil.ok(response)) {
                        // success
                        RedpacketTakeResponse redpacketTakeResponse = response.body().getRow();
                        if (redpacketTakeResponse != null) {
                            // ktotal sums successful takes until a result panel is closed, the
                            // luck list opens or a redpacket_minus arrives. Example: 0.5 then 1.25
                            // shows 已抢到1.75乐豆; the float goes through BigDecimal and is rounded
                            // half up to 2 places.
                            ktotal += Float.parseFloat(response.body().getRow().getCoinCnt());
                            ttotal = ktotal;
                            Log.d("loveisover", "onResponse  ktotal--: " + ktotal);
                            BigDecimal ee = new BigDecimal(ktotal);
                            String ttotal2 = "" + ee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            redpacketYesCoinVal.setText("已抢到" + ttotal2 + "乐豆");
                            ToastUtil.showToast(getContext(), "已抢到" + response.body().getRow().getCoinCnt() + "乐豆");
                            // 弹gif动画
                            showRedPacketGifAnim();
                            iv_redpacket_take_q.setVisibility(View.VISIBLE);

                            Iterator<RedPacketCanTakeResponse> it = redpacketCantakeList.iterator();
                            List<RedPacketCanTakeResponse> tRedPacketCans = new ArrayList<>();

                            while (it.hasNext()) {
                                RedPacketCanTakeResponse p = it.next();

                                // The taken packet is marked "1". A single packet, or one with no
                                // flag, shows the yes panel and leaves the list; a multiple packet
                                // stays so it can be taken again.
                                if (redpacketId.equals(p.getRedpacketId())) {
                                    //判断是否是抢多个
                                    p.setRedpacketStatus("1");
                                    if (p.getMultipleFlag() == null || "0".equals(p.getMultipleFlag())) {
                                        redpacketWaitLayout.setVisibility(View.GONE);
                                        redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);//0~255透明度值
                                        redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        tRedPacketCans.add(p);
                                    }

                                } else {
                                    tRedPacketCans.add(p);
                                }
                            }
                            // Refreshing re-sorts, rebuilds the badge and marks every remaining
                            // packet "0" again.
                            redpacketCantakeList = tRedPacketCans;
                            refreshCanTakeRedacketList();
                        } else {
                            // 领取的红包对象属性 redpacketTakeResponse 为空
                            redpacketWaitLayout.setVisibility(View.GONE);
                            redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);//0~255透明度值
                            redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For responses CallUtil.ok1 accepts, the packet is removed from the list.
                        // ttotal 0 means nothing was gained, so the no panel shows and the list
                        // refreshes; otherwise the yes panel shows the earlier sum.
                        if (CallUtil.ok1(response)) {
                            Log.d("=======ddddd=======" + ktotal, response.body().toString());
                            //抢到 0乐豆  重新刷新红包列表
                            Iterator<RedPacketCanTakeResponse> it = redpacketCantakeList.iterator();
                            List<RedPacketCanTakeResponse> tRedPacketCans = new ArrayList<RedPacketCanTakeResponse>();

                            while (it.hasNext()) {
                                RedPacketCanTakeResponse p = it.next();

                                if (!redpacketId.equals(p.getRedpacketId())) {
                                    tRedPacketCans.add(p);
                                }
                            }
                            redpacketCantakeList = tRedPacketCans;
                            //抢到 0乐豆 如果是总额为0 那就是抢到0乐豆 如果总额不为0
                            if (ttotal == 0) {
                                redpacketWaitLayout.setVisibility(View.GONE);
                                redpacketTakeNoLayout.getBackground().mutate().setAlpha(150);//0~255透明度值
                                redpacketTakeNoLayout.setVisibility(View.VISIBLE);
                                refreshCanTakeRedacketList();
                            } else {
                                redpacketWaitLayout.setVisibility(View.GONE);
                                redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);//0~255透明度值
                                redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                            }

                        }

                        // Reset after every non-ok response, whichever panel showed.
                        ttotal = 0;
                    }
                }

                @Override
                public void onFailure(Call<BaseResultEntity<RedpacketTakeResponse>> call, Throwable t) {

                }
            });
        });
    }
    /**
     * Playback is started by start() in the player setup, so nothing runs here.
     */
    @Override
    public void onPrepared(int i) {

    }
    /**
     * Gives the base class the bound message view.
     */
    @Override
    protected RoomMessagesView getMessageView() {
        return messageView;
    }

    /**
     * Opens the user card for a viewer or the anchor, with assistant controls when assistantFlag
     * is true, then loads that user's mute state into it.
     */
    @Override
    protected void showUserInfo(final LiveRoomMessage userInfo, String hxid, String phone) {
        // This local info shadows the room field inside the method.
        UserInfo info = new UserInfo();
        info.setTt_icon(userInfo.getHead_url());
        info.setTt_level(userInfo.getLevel());
        info.setTt_nickName(userInfo.getNickname());
        info.setTt_userId(userInfo.getUser_id());
        info.setTt_phone(phone);
        userPop = new UserInfoPop(getContext(), info, hxid, assistantFlag != null && assistantFlag);
        userPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cards opened from the full audience list (source "1") reopen that list on
                // dismiss, since the row tap hid it.
                if (userInfo.getSource() != null && userInfo.getSource().equals("1")) {
                    zx_list.setVisibility(View.VISIBLE);
                }
            }
        });
        userPop.setCallBack(new UserInfoPop.CallBack() {
            @Override
            public void guanzhu(String hxid) {
            }

            @Override
            public void zhuye(String userid) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HomePageActivity.class);
                intent.putExtra("user_id", userid);
                startActivity(intent);
            }

            @Override
            public void jinyan(boolean isJinYan, String hxid, String phone, String userId) {
                bannedPost(isJinYan,userId);
            }

            @Override
            public void tichu(String userId) {
               kickRoom(userId);
            }
        });
        userPop.showAtLocation(PLVideoTextureView,Gravity.BOTTOM, 0, 0);
        // Sent after the card is shown; the listener updates the card when the mute state arrives.
        bannedDetail(userInfo.getUser_id());
    }

    /**
     * Asks whether user_id is muted in this room; getSilenceCheckPostListener applies the answer
     * to userPop.
     */
    private void bannedDetail(String user_id){
        GetSilenceCheckPostApi postEntity = new GetSilenceCheckPostApi(getSilenceCheckPostListener,this);
        GetSilenceCheckPostApi.Params params = new GetSilenceCheckPostApi.
                Params.
                Builder().
                command("fanslist").
                silenceUserId(user_id).
                liveKey(info.getData().getLive_key()).
                token(SaveCache.getToken()).
                build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Toggles: a card reporting not muted sends mute, one reporting muted sends unmute.
     */
    private void bannedPost(Boolean isbannedPost,String user_id){
        if (!isbannedPost){
            GetSilenceRoomPostApi postEntity = new GetSilenceRoomPostApi(getSilenceRoomListener,this);
            GetSilenceRoomPostApi.Params params = new GetSilenceRoomPostApi.
                    Params.
                    Builder().
                    command("fanslist").
                    silenceUserId(user_id).
                    liveKey(info.getData().getLive_key()).
                    token(SaveCache.getToken()).
                    build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }else {
            GetSilenceRoomCancelPostApi postEntity = new GetSilenceRoomCancelPostApi(getSilenceRoomCancelListener,this);
            GetSilenceRoomCancelPostApi.Params params = new GetSilenceRoomCancelPostApi.
                    Params.
                    Builder().
                    command("fanslist").
                    silenceUserId(user_id).
                    liveKey(info.getData().getLive_key()).
                    token(SaveCache.getToken()).
                    build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }

    }
    /**
     * Kicks user_id from this room; only a success is toasted.
     */
    private void kickRoom(String user_id){
        GetGrantkickRoomPostApi postEntity = new GetGrantkickRoomPostApi(kickRoomListListener,this);
        GetGrantkickRoomPostApi.Params params = new GetGrantkickRoomPostApi.
                Params.
                Builder().
                command("watchlivelist").
                liveKey(info.getData().getLive_key()).
                kickUserId(user_id).
                token(SaveCache.getToken()).
                build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }



    /**
     * The room's chatroom id, read from info for the base class and for request builders.
     */
    @Override
    protected String getRoomHXID() {
        return info.getData().getHx_chatroom_id();
    }

    @Override
    protected String getLivekey()
    {
        return info.getData().getLive_key();
    }
    /**
     * Returns null; the fan state this screen tracks is the fanFlag string.
     */
    @Override
    protected String getFanFlag() {
        return null;
    }

    /**
     * Lazily creates one main-looper handler, so work posted through it runs on the UI thread.
     */
    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Joins the chatroom for this room; failure only toasts.
     */
    private void initMessage() {
        //加入聊天室
        EMClient.getInstance().chatroomManager().joinChatRoom(info.getData().getHx_chatroom_id(), new EMValueCallBack<EMChatRoom>() {

            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                chatroom = emChatRoom;
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(getContext(), "获取弹幕失败");
            }
        });
    }

    /**
     * Sizes stateHolder to the status bar height from the platform dimen. If the dimen is missing
     * the height stays -1, which layout params read as MATCH_PARENT.
     */
    private void initStateHolder() {
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stateHolder.getLayoutParams();
        lp.height = statusBarHeight;
        stateHolder.setLayoutParams(lp);
    }

    /**
     * Landscape player setup. It differs from initVideoViews only in the aspect-ratio value and in
     * also attaching the size-change listener; every option value is the same.
     */
    private void initVideoView() {
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 5);
        options.setInteger("log-level", 2);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("cache-buffer-duration", 500);
        options.setInteger("max-cache-buffer-duration", 4000);
        options.setInteger("live-streaming", 1);
        PLVideoTextureView.setDisplayAspectRatio(1);
        PLVideoTextureView.setAVOptions(options);
        PLVideoTextureView.setVideoPath(video_url);
        Log.e("url",video_url);
        PLVideoTextureView.setOnPreparedListener(this);
        PLVideoTextureView.setOnInfoListener(this);
        PLVideoTextureView.setOnErrorListener(this);
        PLVideoTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        PLVideoTextureView.start();
    }

    /**
     * Portrait player setup, without the size-change listener.
     */
    private void initVideoViews() {
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 5);
        options.setInteger("log-level", 2);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("cache-buffer-duration", 500);
        options.setInteger("max-cache-buffer-duration", 4000);
        options.setInteger("live-streaming", 1);
        PLVideoTextureView.setDisplayAspectRatio(2);
        PLVideoTextureView.setAVOptions(options);
        PLVideoTextureView.setVideoPath(video_url);
        Log.e("url",video_url);
        PLVideoTextureView.setOnPreparedListener(this);
        PLVideoTextureView.setOnInfoListener(this);
        PLVideoTextureView.setOnErrorListener(this);
        PLVideoTextureView.start();
    }


    /**
     * Pauses playback; onResume applies the player settings again and restarts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PLVideoTextureView.pause();
    }

    /**
     * Also runs right after onCreate, so the player path is set and started on every return to the
     * foreground; portrait rooms reassert portrait each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (info.getData().getLandscape_flag().equals("1")){
            initVideoView();
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            initVideoViews();
        }

    }
    /**
     * Tears down in order: sends leaveRoom if nothing sent it yet, cancels the three countdowns
     * and the circle, disposes both GIF timers, releases animations, stops playback, then quits
     * the poll looper and nulls the handler so Polling stops reposting.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (!mLeaveRoomSent) {
            leaveRoom();
        }
        video_url = "";
        if (frequencyTimer != null) {
            frequencyTimer.cancel();
        }
        if (ContinuousTimer != null) {
            ContinuousTimer.cancel();
        }
        if (redPacketLeftTimer != null) {
            redPacketLeftTimer.cancel();
        }
        if (redpacketProgress != null) {
            redpacketProgress.stop();
        }
        if (bigGifDisposable != null && !bigGifDisposable.isDisposed()) {
            bigGifDisposable.dispose();
        }
        if (redPGifDisposable != null && !redPGifDisposable.isDisposed()) {
            redPGifDisposable.dispose();
        }
        LPAnimationManager.release(this);

        PLVideoTextureView.stopPlayback();
        if (mPollHandler != null) {
            mPollHandler.getLooper().quit();
            mPollHandler = null;
        }
    }
    /**
     * Back is consumed (returns true) and only sends leaveRoom; the screen closes when its
     * listener finishes it. Other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                leaveRoom();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Keeps the rotation reported with event 10001; other events are ignored.
     */
    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            // 视频旋转角度变化
            case 10001:
                mVideoRotation = extra;
                break;
            default:
                break;
        }
    }

    /**
     * Every code other than -3 returns true. For -3 with no network it toasts, finishes and
     * returns true; -3 while a network is connected returns false.
     */
    @Override
    public boolean onError(int errorCode) {
        boolean isNeedReconnect = false;
        Logger.e("直播错误code：" + errorCode);
        switch (errorCode) {
            case -3:
                if (!AppNetworkMgr.isNetworkConnected(getContext())) {
                    Logger.e("当前网络未连接");
                    //网络未连接
                    ToastUtil.showToast(getContext(), "当前网络异常！");
                    finish();
                    isNeedReconnect = true;
                }
                break;
            default:
                isNeedReconnect = true;
                break;
        }
        return isNeedReconnect;
    }

    /**
     * Loads points and the exchange ratio for getPointcoinListListener.
     */
    private void getPointcoin() {
        GetPointcoinPostApi postEntity = new GetPointcoinPostApi(getPointcoinListListener, this);
        GetPointcoinPostApi.Params params = new GetPointcoinPostApi.
                Params.
                Builder().
                command("watchlivelist").
                token(SaveCache.getToken()).
                build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
    /**
     * Sends dintegralval, the points figure set by the last btn_ok, to be exchanged.
     */
    private void getGetPointexChangeCoin(){
        GetPointexChangeCoinPostApi postEntity = new GetPointexChangeCoinPostApi(getGetPointexChangeCoinListener, this);
        GetPointexChangeCoinPostApi.Params params = new GetPointexChangeCoinPostApi.
                Params.
                Builder().
                command("watchlivelist").
                token(SaveCache.getToken()).
                exchangePoint(dintegralval+"").
                build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }


    /**
     * true shows the points-exchange form, false the recharge templates; each mode hides the
     * other's views.
     */
    private void setCoinInputViewShow(Boolean isShow){
        if (isShow){
            coin_title_text.setText("积分兑换乐豆");
            coin_subtitle_text.setText("当前积分："+integralval);
            ll_coin_input.setVisibility(View.VISIBLE);
            iv_coin_input_close.setVisibility(View.VISIBLE);
            coin_input_tip.setVisibility(View.VISIBLE);
            coin_layout_close.setVisibility(View.GONE);
            coin_subtitle_img.setVisibility(View.GONE);
            tv_coin_input.setVisibility(View.GONE);
            coinTotalVal.setVisibility(View.GONE);
            coinTemplateView.setVisibility(View.GONE);
        }else {
            coin_title_text.setText("充值");
            coin_subtitle_text.setText("余额：");
            coin_layout_close.setVisibility(View.VISIBLE);
            coin_subtitle_img.setVisibility(View.VISIBLE);
            tv_coin_input.setVisibility(View.VISIBLE);
            coinTotalVal.setVisibility(View.VISIBLE);
            coinTemplateView.setVisibility(View.VISIBLE);
            ll_coin_input.setVisibility(View.GONE);
            iv_coin_input_close.setVisibility(View.GONE);
            coin_input_tip.setVisibility(View.GONE);
        }
    }
    /**
     * Plays the take GIF once, then stops and hides it.
     */
    private void showRedPacketGifAnim(){

        if (null != redPGifDisposable && !redPGifDisposable.isDisposed()) {
            redPGifDisposable.dispose();
        }

        Glide.with(this)
                .load(R.drawable.redpacket_take_q)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<Integer, GifDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Integer model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // 播放完一遍后停止并隐藏
                        redPGifDisposable = Observable.just(resource)
                                .flatMap((Function<GifDrawable, ObservableSource<GifDrawable>>) gifDrawable -> {
                                    // Sums every frame's delay to get one loop's length; e.g. 12
                                    // frames of 100 ms give 1200 ms. The delayed emission then
                                    // stops the GIF and hides the view on the main thread.
                                    GifDecoder decoder = gifDrawable.getDecoder();
                                    int frameCount = gifDrawable.getFrameCount();
                                    long delaySum = 0;
                                    for (int i = 0; i < frameCount; i++) {
                                        delaySum += decoder.getDelay(i);
                                    }
                                    return Observable.just(gifDrawable).delay(delaySum, TimeUnit.MILLISECONDS).repeat(1);
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(gifDrawable -> {
                                    gifDrawable.stop();
                                    iv_redpacket_take_q.setVisibility(View.GONE);
                                });
                        // false lets Glide put the drawable into the view as usual.
                        return false;
                    }
                })
                .into(iv_redpacket_take_q);

    }
    /**
     * Returns true when less than 1000 ms passed since the previous call. Example: calls at t,
     * t+500 and t+1700 ms give false (with no call just before t), true, false, because the t+500
     * call also becomes the new reference.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = false;
        if (time - lastClickTime < 1000){
            flag = true;
        }
        lastClickTime = time;
        return flag;
    }
    /**
     * Fills the anchor header; follow button visibility comes from the intent's fans flag, "0"
     * meaning not followed.
     */
    private void initHostIfo(){
        if (info != null) {
            liveMainUserImg.setImageURI(Uri.parse(info.getData().getIcon()));
            liveMainUserName.setText(info.getData().getNickname());
            if (info.getFans_flag().equals("0")){
                liveMainUserGuanzhu.setVisibility(View.VISIBLE);
                liveMainuserguanzhus.setVisibility(View.GONE);
            }else {
                liveMainUserGuanzhu.setVisibility(View.GONE);
                liveMainuserguanzhus.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Click hub for coins, points exchange, gifts, red packets, audience list, barrage and
     * sign-in. Every tap needs login; otherwise the login dialog opens.
     */
    @OnClick({R.id.coin_input_tip, R.id.tv_all, R.id.btn_ok, R.id.iv_coin_input_close, R.id.tv_coin_input,
            R.id.live_main_guanzhong_count, R.id.close_zx_list, R.id.btn_send_packet_peple, R.id.iv_send_packet_list_close,
            R.id.cl_send_packet, R.id.gift_btn, R.id.present_close_img, R.id.red_packet_img_layout,
            R.id.redpacket_template_close_img, R.id.redpacket_template_minute_type, R.id.redpacket_template_now_type,
            R.id.redpacket_template_typetext1, R.id.redpacket_template_typetext2, R.id.redpacket_item01_layout,
            R.id.redpacket_item02_layout, R.id.redpacket_item03_layout, R.id.redpacket_take_know, R.id.readpacket_take_yes_close,
            R.id.redpacket_take_yes_shouqi, R.id.redpacket_take_no_know, R.id.redpacket_take_no_close, R.id.redpacket_take_no_shouqi,
            R.id.present_to_coin_template, R.id.redpacket_progress_close_img, R.id.coin_layout_close, R.id.coin_confirm_layout_close,
            R.id.redpacket_take_list_close, R.id.charge_pop_cancel, R.id.charge_pop_pay, R.id.redpacket_template_now_type2,
            R.id.redpacket_template_minute_type2, R.id.redpacket_template_typetext12, R.id.iv_multiple_1, R.id.tv_multiple_1,
            R.id.iv_multiple_0, R.id.tv_multiple_0, R.id.redpacket_finishImg, R.id.redpacket_template_typetext23,
            R.id.live_main_user_img, 2131297684, R.id.cl_signin_img_layout, R.id.Im_danmu_icon})
    public void rewardClickView(View view) {
        if (!SaveCache.isIsLogin()) {
            showLoginDialog();
        } else {
            switch (view.getId()) {
                case R.id.Im_danmu_icon:
                    // Toggles the barrage: hides messageView and sets mClearscreen, or shows it
                    // again.
                    if (!mClearscreen) {
                        ImDanmuIcon.setBackgroundResource(R.mipmap.guanz_xianshidanmu);//显示弹幕
                        mClearscreen = true;
                        messageView.setVisibility(View.GONE);
                    } else {
                        ImDanmuIcon.setBackgroundResource(R.mipmap.guanz_yinchangdanmu);//隐藏弹幕
                        mClearscreen = false;
                        messageView.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.btn_ok:
                    // Checks the entry against coin, then asks for confirmation before exchanging.
                    if (editContent.getText().toString().equals("")) {
                        ToastUtil.showToast(this, "请输入要兑换的乐豆数量");
                    } else {
                        //判断输入的乐豆是否超出可兑换数量
                        if (Integer.parseInt(editContent.getText().toString()) > coin) {
                            ToastUtil.showToast(this, "您最多可兑换" + coin + "个乐豆");
                        } else {
                            // Example: ratio 100, maximum 7, entry 5: coin becomes 5, dintegralval
                            // 500, and the dialog asks to spend 500 points. An entry of 9 is
                            // refused with the 7-bean maximum.
                            coin = Integer.parseInt(editContent.getText().toString());
                            dintegralval = pointcoinEntity.getPointExchangeCoinRatio().intValue() * coin;
                            new PointsCoinDialog.Builder()
                                    .setTitle("兑换后可获得")
                                    .setCoin(coin)//乐豆数
                                    .setSubTitle("使用我的积分：" + dintegralval + "积分")//积分
                                    .setCallBack(new PointsCoinDialog.OnClickCallBack() {
                                        @Override
                                        public void onLeftClick() {

                                        }

                                        @Override
                                        public void onRightClick() {
                                            getGetPointexChangeCoin();
                                        }
                                    })
                                    .setLeftButton("取消")
                                    .setRightButton("兑换")
                                    .build(getContext())
                                    .show();
                        }
                    }
                    break;
                case R.id.coin_input_tip:
                    new BaseWidthDialog.Builder()
                            .setTitle("兑换说明")
                            .setSubTitle("1. 100积分可兑换1个乐豆;\n\n2. 只能兑换整数的乐豆数")
                            .setCallBack(new BaseDialog.OnClickCallBack() {
                                @Override
                                public void onLeftClick() {
                                }

                                @Override
                                public void onRightClick() {

                                }
                            }).isOneButton(true)
                            .setLeftButton("知道了")
                            .build(getContext())
                            .show();
                    break;
                case R.id.iv_coin_input_close:
                    setCoinInputViewShow(false);
                    break;
                case R.id.iv_multiple_0:
                case R.id.tv_multiple_0:
                    iv_multiple_1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    iv_multiple_0.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    multipleFlag = 0;
                    break;
                case R.id.iv_multiple_1:
                case R.id.tv_multiple_1:
                    iv_multiple_1.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    iv_multiple_0.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    multipleFlag = 1;
                    break;
                case R.id.tv_coin_input:
                    setCoinInputViewShow(true);
                    break;
                case R.id.tv_all:
                    // Fills in whatever coin holds: the maximum after getPointcoin, or the last
                    // confirmed amount after a btn_ok tap.
                    editContent.setText("" + coin);
                    break;
                case R.id.coin_layout_close:
                    coinParent.setVisibility(View.GONE);
                    coinLayout.setVisibility(View.GONE);
                    break;
                case R.id.coin_confirm_layout_close:
                    coinParent.setVisibility(View.GONE);
                    coinConfirmLayout.setVisibility(View.GONE);
                    break;
                case R.id.iv_send_packet_list_close:
                    // Clearing the choice lets the next list load pick the first row again.
                    selectedModel = null;
                    cl_send_packet_list.setVisibility(View.GONE);
                    break;
                case R.id.cl_send_packet:
                    loadSendPacketList();
                    break;
                case R.id.cl_signin_img_layout:
                    if (!SaveCache.isIsLogin()) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // Ignored when tapped within 1 s of the last isFastClick call, and while
                    // signing in is not yet allowed.
                    if (!isFastClick()) {
                        if (mAllowsignin) {
                            mLiveSign();
                        }
                    }
                    break;
                case R.id.gift_btn://跳出打赏界面
                    // Reloads the balance each time the gift panel opens, since sends check
                    // against the balance text.
                    refreshTotalCoin();
                    Log.d("zengsong", "clickRewardBiz: 0.5f");
                    presentLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.present_to_coin_template:
                    refreshTotalCoin();
                    getPointcoin();
                    presentLayout.setVisibility(View.GONE);
                    coinParent.setVisibility(View.VISIBLE);
                    coinLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.close_zx_list:
                    zx_list.setVisibility(View.GONE);
                    break;
                case R.id.live_main_guanzhong_count:
                    // Only users with showRealUserFlag open the full list, starting again at page
                    // 1.
                    if (showRealUserFlag != null && showRealUserFlag) {
                        peoplepage = 1;
                        getPeopleMore();//获取更多人
                        zx_list.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.present_close_img:
                    presentLayout.setVisibility(View.GONE);
                    break;
                case R.id.redpacket_template_now_type2:
                case R.id.redpacket_template_typetext23:
                    Log.d("dianjidianji", "rewardClickView: 新2");
                    // "Now" radios set 0 minutes and "minute" radios set 5; each pair restyles
                    // only its own two views.
                    redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    redpacketTemplateMinute = 0;
                    break;
                case R.id.redpacket_template_minute_type2:
                case R.id.redpacket_template_typetext12:
                    Log.d("dianjidianji", "rewardClickView: 新1");
                    redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    redpacketTemplateMinute = 5;
                    break;
                case R.id.redpacket_template_now_type:
                case R.id.redpacket_template_typetext2:
                    Log.d("dianjidianji", "rewardClickView: 老2");
                    redpacketTemplateNowTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    redpacketTemplateMinuteTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    redpacketTemplateMinute = 0;
                    break;
                case R.id.redpacket_template_minute_type:
                case R.id.redpacket_template_typetext1:
                    Log.d("dianjidianji", "rewardClickView: 老1");
                    redpacketTemplateMinuteTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    redpacketTemplateNowTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    redpacketTemplateMinute = 5;
                    break;
                case R.id.redpacket_template_close_img:
                    Log.d("zengsong", "rewardClickView: 1.0f");
                    redpacketTemplateLayout.setVisibility(View.GONE);
                    break;
                case R.id.charge_pop_cancel:
                    toChargePopLayout.setVisibility(View.GONE);
                    break;
                case R.id.charge_pop_pay:
                    toChargePopLayout.setVisibility(View.GONE);
                    refreshTotalCoin();
                    redpacketTemplateLayout.setVisibility(View.GONE);
                    presentLayout.setVisibility(View.GONE);
                    coinParent.setVisibility(View.VISIBLE);
                    coinLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_send_packet_peple:
                    if (selectedModel == null) {
                        ToastUtils.showLongToast(getContext(), "请选择红包进行查看手气榜");
                    } else {
                        // Requires a chosen sent packet; its string id is parsed as a long for the
                        // luck list.
                        loadRedPacketList(Long.parseLong(selectedModel.getRedpacketId()));
                    }
                    break;
                case R.id.live_main_user_img:
                    LiveRoomMessage mRoomMessage = new LiveRoomMessage();
                    // Opens the card for the anchor with level "1", passing the chatroom id as the
                    // hx id and no phone.
                    mRoomMessage.setUser_id(info.getData().getUser_id());
                    mRoomMessage.setNickname(info.getData().getNickname());
                    mRoomMessage.setLevel("1");
                    mRoomMessage.setHead_url(info.getUser_icon());
                    showUserInfo(mRoomMessage, info.getData().getHx_chatroom_id(), "");
                    break;
                //选择三个预设红包
                case R.id.redpacket_item01_layout:
                    redpacketItem01Layout.setBackgroundResource(R.drawable.redpacket_item_bk);
                    redpacketItem02Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    redpacketItem03Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    // Row taps restyle all three rows and record the index the template send
                    // reads.
                    redpacketTemplateIndex = 1;
                    break;
                case R.id.redpacket_item02_layout:
                    redpacketItem01Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    redpacketItem02Layout.setBackgroundResource(R.drawable.redpacket_item_bk);
                    redpacketItem03Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    redpacketTemplateIndex = 2;
                    break;
                case R.id.redpacket_item03_layout:
                    redpacketItem01Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    redpacketItem02Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    redpacketItem03Layout.setBackgroundResource(R.drawable.redpacket_item_bk);
                    redpacketTemplateIndex = 3;
                    break;
                case R.id.red_packet_img_layout:
                    Log.d("bgsee", "点击红包刷新进度条并且展示等待UI");
                    // Recomputes the head packet's countdown before showing the wait panel.
                    refreshRedpacketProgress();
                    redpacketWaitLayout.setVisibility(View.VISIBLE);
                    break;

                case R.id.redpacket_progress_close_img:
                    redpacketWaitLayout.setVisibility(View.GONE);
                    break;
                case R.id.redpacket_finishImg: {
                    ccc2Layout.setVisibility(View.GONE);
                    break;
                }
                // 关闭整个领取layout
                case R.id.readpacket_take_yes_close:
                case R.id.redpacket_take_know: {
                    // Resetting ktotal starts a fresh sum for the next take.
                    ktotal = 0;
                    Log.d("loveisover", "rewardClickView: ktotal::" + ktotal);
                    redpacketTakeYesLayout.setVisibility(View.GONE);
                    break;
                }
                // 关闭整个领取手气榜layout
                case R.id.redpacket_take_list_close:
                    redpacketTakeListLayout.setVisibility(View.GONE);
                    break;
                case R.id.redpacket_take_yes_shouqi:
                case R.id.redpacket_take_no_shouqi: {
                    initShouqiList();
                    break;
                }
                /* 关闭整个领取失败layout */
                case R.id.redpacket_take_no_close:
                case R.id.redpacket_take_no_know:
                    redpacketTakeNoLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }


    // 展示关注用户的头像
    private void initFan() {
        // Fan panel head image, taken from the room icon.
        fan_img_headfront.setImageURI(Uri.parse(info.getData().getIcon()));
    }

    /**
     * Fan group clicks, gated on login like the other handlers.
     */
    @OnClick({R.id.fan_btn_close, R.id.fan_btn_join, R.id.fan_linear})
    public void fanClick(View view) {
        if (!SaveCache.isIsLogin()) {
            showLoginDialog();
        } else {
            switch (view.getId()) {
                case R.id.fan_linear:
                    fan_img_anchor.setImageURI(Uri.parse(info.getData().getIcon()));
                    // Loads the anchor's fan count and join price; a member sees a disabled button
                    // instead of the price.
                    Call<BaseResultEntity<ZhuboFanInfoResponse>> fanInfoCall = fanService.zhuboFanInfo(SaveCache.getToken(), SaveCache.getZhiboUserId());
                    fanInfoCall.enqueue(new Callback<BaseResultEntity<ZhuboFanInfoResponse>>() {
                        @Override
                        public void onResponse(Call<BaseResultEntity<ZhuboFanInfoResponse>> call, Response<BaseResultEntity<ZhuboFanInfoResponse>> response) {
                            if (response.isSuccessful() && response.body().getCode() == 1) {
                                ZhuboFanInfoResponse zhuboFanInfoResponse = response.body().getRow();
                                String fanInfo = info.getData().getNickname() + "的粉丝团· " + zhuboFanInfoResponse.getZhuboFansCnt() + "人";
                                fan_txt_anchor.setText(fanInfo);
                                fan_btn_join.setText("加入粉丝团" + "  (" + zhuboFanInfoResponse.getJoinCoin() + "乐豆)");
                                if ("1".equals(fanFlag)) {
                                    fan_btn_join.setBackgroundResource(R.drawable.fan_btn_disable);
                                    fan_btn_join.setText("您已是该主播粉丝团成员");
                                } else {
                                    fan_btn_join.setBackgroundResource(R.drawable.fan_btn);
                                }
                                fan_layout_bottom.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResultEntity<ZhuboFanInfoResponse>> call, Throwable t) {

                        }
                    });

                    break;
                case R.id.fan_btn_join:
                    // Non-members only. Success hides the panel, sets fanFlag "1" and swaps the
                    // icon; any other delivered response shows the recharge prompt.
                    if (!"1".equals(fanFlag)) {
                        Call<BaseResultEntity<String>> fanJoinCall = fanService.fanJoin(SaveCache.getToken(), SaveCache.getZhiboUserId(), info.getData().getLive_key());
                        fanJoinCall.enqueue(new Callback<BaseResultEntity<String>>() {
                            @Override
                            public void onResponse(Call<BaseResultEntity<String>> call, Response<BaseResultEntity<String>> response) {
                                if (response.isSuccessful() && response.body().getCode() == 1) {
                                    fan_layout_bottom.setVisibility(View.GONE);
                                    fanFlag = "1";
                                    Imfanlinears.setBackgroundResource(R.drawable.fensi_jairu_new);
                                } else {
                                    toChargePopLayout.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResultEntity<String>> call, Throwable t) {

                            }
                        });
                    }
                    break;
                case R.id.fan_btn_close:
                    fan_layout_bottom.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * Shows a gift or fan GIF over the stream for one loop, replacing any GIF already playing.
     * Null or empty urls do nothing.
     */
    private void showBigGifAnim(String animitionimg) {
        if (animitionimg != null) {
            Log.e("Anim", animitionimg);
        }
        if (!TextUtils.isEmpty(animitionimg)) {
            if (bigGifDisposable != null && !bigGifDisposable.isDisposed()) {
                bigGifDisposable.dispose();
            }
            // Clears the old frame, so the previous GIF is not seen while the new one loads.
            ivGiftBig.setImageDrawable(null);
            ivGiftBig.setVisibility(View.VISIBLE);
            Glide.with(this).load(animitionimg).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GifDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // Same one-loop timing as showRedPacketGifAnim; the previous timer was
                    // disposed above.
                    bigGifDisposable = Observable
                            .just(resource)
                            .flatMap(it -> {
                                GifDecoder decoder = it.getDecoder();
                                int frameCount = it.getFrameCount();
                                long delay = 0;
                                for (int i = 0; i < frameCount; i++) {
                                    delay += decoder.getDelay(i);
                                }
                                return Observable.just(it).delay(delay, TimeUnit.MILLISECONDS).repeat(1);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                it.stop();
                                ivGiftBig.setVisibility(View.GONE);
                            });
                    return false;
                }
            }).into(ivGiftBig);
        }
    }

    /**
     * Confirming goes to login and closes this screen.
     */
    private void showLoginDialog() {
        DialogUtils.showVisitorLoginDialog(this, () -> {
            UIUtils.toLogin(this);
            finish();
        });
    }

    /**
     * Sends gifts and red packets for the logged-in viewer; balance checks parse userCoinCntVal.
     */
    @OnClick({R.id.present_give_btn, R.id.repacket_template_send_img, R.id.repacket_template_send_btn})
    public void clickRewardBiz(View view) {
        if (!SaveCache.isIsLogin()) {
            showLoginDialog();
        } else {
            String zhuboId = info.getData().getUser_id();
            String hx_chatroom_id = info.getData().getHx_chatroom_id();
            switch (view.getId()) {
                case R.id.present_give_btn:
                    // Nothing chosen yet: toast and stop.
                    if (presentAdapter.getGiftTemplateResponse() == null) {
                        ToastUtils.showLongToast(getContext(), "请选择礼物");
                        break;
                    }
                    String name = presentAdapter.getGiftTemplateResponse().getName();
                    String giftId = presentAdapter.getGiftTemplateResponse().getId();
                    String presentCoin = presentAdapter.getGiftTemplateResponse().getCoinCnt();

                    // A gift whose name contains 红包 opens the custom red packet panel instead of
                    // sending.
                    if (name != null && name.indexOf("红包") > -1) { // 红包流程
                        refreshSendRedPStatue();
                        ccc2Layout.setVisibility(View.VISIBLE);
                        ccc2Layout.getBackground().mutate().setAlpha(150);
                    } else { // 普通礼物流程
                        if (sendPresentFlag) {
                            sendPresentFlag = false;
                            // Drops the two-character 乐豆 suffix: "12.5乐豆" gives 12.5.
                            String userCoinCntStr = userCoinCntVal.getText().toString().substring(0, userCoinCntVal.getText().toString().length() - 2);
                            BigDecimal userCoinCnt = new BigDecimal(userCoinCntStr);
                            // If the balance is below the gift price, only the recharge popup is
                            // shown and no request is sent; the next tap may send again.
                            if (userCoinCnt.compareTo(new BigDecimal(presentAdapter.getGiftTemplateResponse().getCoinCnt())) < 0) {
                                toChargePopLayout.setVisibility(View.VISIBLE);
                                sendPresentFlag = true;
                            } else {//二者匹配
                                Call<BaseResultEntity> giftGiveCall = giftService.give(SaveCache.getToken(), zhuboId, hx_chatroom_id, giftId);
                                giftGiveCall.enqueue(new Callback<BaseResultEntity>() {
                                    @Override
                                    public void onResponse(Call<BaseResultEntity> call, Response<BaseResultEntity> response) {
                                        if (!response.isSuccessful() || response.body().getCode() != 1) {
                                            ToastUtils.showLongToast(getContext(), "发礼物失败,请稍后再试");
                                        } else {

                                            // On success the shown balance is the tap-time balance
                                            // minus the price, rounded down to 2 places: 12.5 − 3
                                            // gives 9.50. The balance is not reloaded from the
                                            // server.
                                            BigDecimal subtract = userCoinCnt.subtract(new BigDecimal(presentCoin)).setScale(2, BigDecimal.ROUND_DOWN);
                                            userCoinCntVal.setText(subtract.toString() + "乐豆");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseResultEntity> call, Throwable t) {

                                    }
                                });

                                GiftTemplateResponse giftTemplateResponse = presentAdapter.getGiftTemplateResponse();
                                // Shows the viewer's own banner right away, before any server
                                // reply.
                                LPAnimationManager.addSelfAnimalMessage(new AnimMessage(info.getUser_nickname(), info.getUser_icon(), 1, giftTemplateResponse.getName(), giftTemplateResponse.getImg()));

                                // Counts this send so the matching chatroom_gift echo skips its
                                // banner; onCmdMessageReceived decrements the count.
                                Integer num = selfPresentMap.get(info.getUser_nickname() + "|" + giftTemplateResponse.getName());
                                if (num != null) {
                                    num++;
                                } else {
                                    num = 1;
                                }
                                selfPresentMap.put(info.getUser_nickname() + "|" + giftTemplateResponse.getName(), num);

                                // Reopens sending after 700 ms, on the poll thread.
                                mPollHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendPresentFlag = true;
                                    }
                                }, 700);
                            }
                        }
                    }
                    break;
                case R.id.repacket_template_send_btn: // 发送模板红包

                    String peopleCnt = "";
                    int coinCnt = 0;
                    int packetCnt = 0;
                    switch (redpacketTemplateIndex) {
                        case 1:
                            peopleCnt = redpacketItem01PeopleCntVal.getText().toString();
                            // "×20" becomes 20 by dropping the first character; the coin text
                            // parses directly.
                            packetCnt = Integer.parseInt(peopleCnt.substring(1, peopleCnt.length()));
                            coinCnt = Integer.parseInt(redpacketItem01CoinCnt.getText().toString());
                            break;
                        case 2:
                            peopleCnt = redpacketItem02PeopleCntVal.getText().toString();
                            packetCnt = Integer.parseInt(peopleCnt.substring(1, peopleCnt.length()));
                            coinCnt = Integer.parseInt(redpacketItem02CoinCnt.getText().toString());
                            break;
                        case 3:
                            peopleCnt = redpacketItem03PeopleCntVal.getText().toString();
                            packetCnt = Integer.parseInt(peopleCnt.substring(1, peopleCnt.length()));

                            coinCnt = Integer.parseInt(redpacketItem03CoinCnt.getText().toString());
                            break;
                    }
                    // Same suffix stripping as the gift path; a low balance hides the template
                    // panel and shows the recharge prompt.
                    String userCoinCntStr = userCoinCntVal.getText().toString().substring(0, userCoinCntVal.getText().toString().length() - 2);
                    BigDecimal userCoinCnt = new BigDecimal(userCoinCntStr);
                    if (userCoinCnt.compareTo(BigDecimal.valueOf(coinCnt)) < 0) {
                        toChargePopLayout.setVisibility(View.VISIBLE);
                        redpacketTemplateLayout.setVisibility(View.GONE);
                    } else {//二者匹配

                        Log.e("redpacketTemplateMinute", "" + redpacketTemplateMinute);

                        // Argument order: minutes, multiple flag, packet count, coins.
                        Call<BaseResultEntity> giveCall = redPacketService.give(SaveCache.getToken(), hx_chatroom_id, redpacketTemplateMinute, multipleFlag, packetCnt, BigDecimal.valueOf(coinCnt));
                        giveCall.enqueue(new Callback<BaseResultEntity>() {
                            @Override
                            public void onResponse(Call<BaseResultEntity> call, Response<BaseResultEntity> response) {
                                if (!response.isSuccessful() || response.body().getCode() != 1) {
                                    ToastUtils.showLongToast(getContext(), "发红包失败,请稍后再试");
                                } else {
                                    ToastCustomUtils.showImgTost(SeeLiveActivity.this, 0);
                                    loadSendPacketCount();
                                }
                                // Panels close after any delivered response; success also toasts
                                // and refreshes the sent-packet count.
                                redpacketTemplateLayout.setVisibility(View.GONE);
                                presentLayout.setVisibility(View.GONE);

                            }

                            @Override
                            public void onFailure(Call<BaseResultEntity> call, Throwable t) {

                            }
                        });
                    }

                    break;
                case R.id.repacket_template_send_img: // 自定义 多个红包
                    String hbEtedStr = hbEted.getText().toString();
                    String hbEted2Str = hbEted2.getText().toString();
                    if (hbEtedStr.equals("")) {
                        ToastUtils.showLongToast(getContext(), "请输入乐豆数量！");
                        break;
                    }
                    // The amount must be 1 to 1000000 and the count 1 to 1000; each failed check
                    // toasts and stops.
                    if (Integer.parseInt(hbEtedStr) < 1 || Integer.parseInt(hbEtedStr) > 1000000) {
                        ToastUtils.showLongToast(getContext(), "红包金额为整数1-1000000乐豆！");
                        break;
                    }
                    if (hbEted2Str.equals("")) {
                        ToastUtils.showLongToast(getContext(), "请输入红包个数！");
                        break;
                    }
                    if (Integer.parseInt(hbEted2Str) < 1 || Integer.parseInt(hbEted2Str) > 1000) {
                        ToastUtils.showLongToast(getContext(), "红包个数为整数1-1000个！");
                        break;
                    }
                    // consumeCnt2 holds the amount and coinCnt2 the count, so the give call below
                    // receives count then amount, the same order as the template send.
                    int consumeCnt2 = Integer.parseInt(hbEtedStr);
                    int coinCnt2 = Integer.parseInt(hbEted2Str);
                    Log.d("bgsee", "consumeCnt2: " + consumeCnt2 + "---coinCnt2:" + coinCnt2);
                    String userCoinCntStr2 = userCoinCntVal.getText().toString().substring(0, userCoinCntVal.getText().toString().length() - 2);
                    BigDecimal userCoinCnt2 = new BigDecimal(userCoinCntStr2);
                    if (userCoinCnt2.compareTo(BigDecimal.valueOf(consumeCnt2)) < 0) {
                        toChargePopLayout.setVisibility(View.VISIBLE);
                        redpacketTemplateLayout.setVisibility(View.GONE);
                    } else {//二者匹配
                        Call<BaseResultEntity> giveCall = redPacketService.give(SaveCache.getToken(), hx_chatroom_id, redpacketTemplateMinute, multipleFlag, coinCnt2, BigDecimal.valueOf(consumeCnt2));
                        giveCall.enqueue(new Callback<BaseResultEntity>() {
                            @Override
                            public void onResponse(Call<BaseResultEntity> call, Response<BaseResultEntity> response) {
                                if (!response.isSuccessful() || response.body().getCode() != 1) {
                                    ToastUtils.showLongToast(getContext(), "发红包失败,请稍后再试");
                                } else {
                                    ToastCustomUtils.showImgTost(SeeLiveActivity.this, 0);
                                    loadSendPacketCount();
                                    ccc2Layout.setVisibility(View.GONE);
                                    hbEted.setText("");
                                    hbEted2.setText("");

                                }
                                redpacketTemplateLayout.setVisibility(View.GONE);
                                presentLayout.setVisibility(View.GONE);

                            }

                            @Override
                            public void onFailure(Call<BaseResultEntity> call, Throwable t) {

                            }
                        });
                    }

                    break;
            }
        }

    }


    /**
     * Room controls: share menu, comments, goods, ordering, praise, follow, close and payment. The
     * ids are given as literal numbers; each case runs only for a view whose id equals its R.id
     * constant.
     */
    @OnClick({2131297081, 2131296484, 2131296850, 2131296847, 2131296843, 2131296839, 2131296841, 2131296837,
            2131296853, 2131297306, 2131296790, 2131296791, 2131296446, 2131296479, 2131297345, 2131296569, 2131296477,
            2131296848})
    public void onViewClicked(View view) {
        // Close works without login; everything else needs it.
        if (SaveCache.isIsLogin()||view.getId()==R.id.live_main_close) {
            switch (view.getId()) {
                case R.id.live_main_add_share:
                    if (SaveCache.isIsLogin()) {
                        // The menu gets the assistant flag and the sign-in type as text.
                        mGongnnegPop = new GongnnegPop(getContext(),assistantFlag,"" + LiveType);
                        mGongnnegPop.setCallBack(new GongnnegPop.onCallBack() {
                            @Override
                            public void delete() {

                            }

                            @Override
                            public void share(String type) {
                                //分享
                                if (type.equals("1")) {
                                    mLiveSharePop = new LiveSharePop(getContext());
                                    mLiveSharePop.setCallBack(new LiveSharePop.onCallBack() {
                                        @Override
                                        public void delete() {
                                            //删除

                                        }

                                        @Override
                                        public void share(String type) {
                                            //分享
                                            String shareUrl = SaveCache.getmShareUrl();
                                            // Share link: the cached share url plus this room's
                                            // live key and shareType 1.
                                            String liveUrl = shareUrl +"&liveKey=" + info.getData().getLive_key() + "&shareType=" + 1;
                                            // Reported before the password check, so a share of a
                                            // locked room is reported too.
                                            if(!firstShare){
                                                Call<BaseResultEntity> rCall = hxService.share(
                                                        SaveCache.getToken(),
                                                        Long.valueOf(info.getData().getUser_id()),
                                                        info.getData().getHx_chatroom_id());
                                                rCall.enqueue(new retrofit2.Callback<BaseResultEntity>() {
                                                    @Override
                                                    public void onResponse(Call<BaseResultEntity> call, Response<BaseResultEntity> response) {
                                                    }

                                                    @Override
                                                    public void onFailure(Call<BaseResultEntity> call, Throwable t) {

                                                    }
                                                });
                                            }
                                            // Rooms with a non-empty password are not shared.
                                            if(info.getData().getPassword()!=null && !"".equals(info.getData().getPassword())){
                                                ToastUtil.showToast(getContext(), "不能分享加密房间");
                                            }else{
                                                final String cover_url = info.getData().getCover_url();
                                                // Downloads and shrinks the cover on a new thread,
                                                // since Android forbids network I/O on the main
                                                // thread, then shares from that thread.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Bitmap thumb;
                                                        try {
                                                            // 32768 bytes is the thumbnail budget; a cover still
                                                            // larger after compression, or one that fails to
                                                            // download, uses the app icon.
                                                            int IMAGE_SIZE = 32768;//32kb
                                                            InputStream in = new URL(cover_url).openStream();
                                                            Bitmap bmp;
                                                            try {
                                                                bmp = BitmapFactory.decodeStream(in);
                                                            } finally {
                                                                in.close();
                                                            }
                                                            thumb = centerSquareScaleBitmap(bmp,100);
                                                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                                                            // Qualities tried are 100, 100, 90 and so on down to
                                                            // 20: the loop stops once the output fits or quality
                                                            // has stepped to 10, so 20 is the lowest used.
                                                            int options = 100;
                                                            thumb.compress(Bitmap.CompressFormat.JPEG, options, output);
                                                            while (output.toByteArray().length > IMAGE_SIZE && options != 10){
                                                                output.reset();
                                                                thumb.compress(Bitmap.CompressFormat.JPEG, options, output);
                                                                options -= 10;
                                                            }
                                                            thumb.recycle();
                                                            byte[] byteArray = output.toByteArray();
                                                            output.close();
                                                            thumb = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                                            if (byteArray.length > IMAGE_SIZE){
                                                                thumb = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.icon);
                                                            }
                                                        } catch (IOException e) {
                                                            thumb = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.icon);
                                                            Log.e("分享图片处理失败", e.getMessage());
                                                        }
                                                        // Types "1" and "2" share a link with the thumbnail;
                                                        // "3" passes the cover url instead.
                                                        switch (type){
                                                            case "1":
                                                                //wx
                                                                new ShareUtil().shareLinkToWx(liveUrl,"我正在看 @" + info.getData().getNickname() + " 的直播，一起来吧！","惠生活 享快乐！",thumb);
                                                                break;
                                                            case "2":
                                                                new ShareUtil().shareLinkToPYQ(liveUrl,"我正在看 @" + info.getData().getNickname() + " 的直播，一起来吧！","惠生活 享快乐！",thumb);
                                                                break;
                                                            case "3":
                                                                new ShareUtil().shareQQ(getContext(),liveUrl,"我正在看 @" + info.getData().getNickname() + " 的直播，一起来吧！","惠生活 享快乐！",info.getData().getCover_url());
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                }).start();
                                            }
                                        }

                                        @Override
                                        public void soucang() {
                                        }

                                        @Override
                                        public void jubao() {
                                            getJuBaoList();
                                        }

                                        @Override
                                        public void xiazai() {
                                        }
                                    });
                                    mLiveSharePop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.BOTTOM, 0, 0);
                                }else if (type.equals("2")){
                                    //编辑
                                    mPwdDialog = new EditkuaijieDialog.Builder()
                                            .setTitle("添加直播间快捷评论")
                                            .setCallBack(new EditkuaijieDialog.OnClickCallBack() {
                                                @Override
                                                public void onLeftClick() {
                                                    //取消
                                                    mPwdDialog.dismiss();
                                                    textword = "";
                                                }

                                                @Override
                                                public void onRightClick(String content) {
                                                    // The text is saved through AddMsgTemplate and the
                                                    // dialog closes without waiting for the result.
                                                    textword = content;
                                                    //确定
                                                    AddMsgTemplate(textword);
                                                    mPwdDialog.dismiss();
                                                }
                                            })
                                            .build(getContext());
                                    mPwdDialog.show();
                                }

                            }

                            @Override
                            public void soucang() {
                            }

                            @Override
                            public void jubao() {
                                getJuBaoList();
                            }

                            @Override
                            public void xiazai() {
                            }

                            @Override
                            public void Signin() {

                                //签到
                                mToSign();


                            }

                        });
                        mGongnnegPop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.BOTTOM, 0, 0);

                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.live_main_edit:// Chat room send message
                    if (SaveCache.isIsLogin()) {
                        RoomMessagesView rmv = (RoomMessagesView) findViewById(R.id.message_view);
                        showInputView(rmv);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.sub_goods:
                    // Ordering needs a loaded shop list; with stock "0" the panels close instead.
                    if (sussou == 2) {
                        messageView.setVisibility(View.VISIBLE);
                        if (stockSum.getText().equals("0")) {
                            ToastUtils.showLongToast(getContext(), "商品已售罄");
                            orderChoose.setVisibility(View.GONE);
                            goodsList.setVisibility(View.GONE);
                            break;
                        }
                        // Passes the order panel's texts, the chosen spec's unit, image and fan
                        // price, and the viewer's fanFlag to LiveOrderActivity; the panels close
                        // first.
                        Intent intent = new Intent();
                        intent.putExtra("tv", "1000/件");
                        intent.putExtra("sum", sum.getText());
                        intent.putExtra("price", goodsPrice.getText());
                        intent.putExtra("goods_title", goodsTitle.getText());
                        intent.putExtra("stock_sum", stockSum.getText());
                        intent.putExtra("hidden_price", hiddenPrice.getText());
                        intent.putExtra("goods_imgs", goods_imgs);

                        intent.putExtra("goodsId", goodsId.getText());


                        intent.putExtra("zhiboUserIds", zhiboUserId);
                        intent.putExtra("unitId", unitId);
                        intent.putExtra("fanPrice", fanPrice);
                        intent.putExtra("fanFlag", fanFlag);

                        orderChoose.setVisibility(View.GONE);
                        goodsList.setVisibility(View.GONE);
                        intent.setClass(getContext(), LiveOrderActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.close_order_choose:// Order choice panel

                    messageView.setVisibility(View.VISIBLE);
                    orderChoose.setVisibility(View.GONE);

                    break;
                case R.id.close_goods_list:// Goods list
                    messageView.setVisibility(View.VISIBLE);
                    goodsList.bringToFront();
                    goodsList.setVisibility(View.GONE);
                    break;

                case R.id.live_main_user_name:// Personal Home
                    Intent intent = new Intent();
                    intent.setClass(getContext(), HomePageActivity.class);
                    intent.putExtra("user_id", info.getData().getUser_id());
                    startActivity(intent);
                    break;
                case R.id.explain_goods_img:
                    /**
                     * 商家商品详情
                     */
                    Intent intent3 = new Intent(getContext(), GoodsDetailActivity.class);
                    intent3.putExtra("url", "https://shop.example/?token=" + SaveCache.getToken() + "&unitId=" + hidden_unid.getText());
                    // The product id comes from hidden_goods; request code 1 pairs with
                    // onActivityResult.
                    intent3.putExtra("productId", Integer.parseInt(hidden_goods.getText().toString()));
                    intent3.putExtra("type", "1");
                    intent3.putExtra("hasOrdered", "false");
                    intent3.putExtra("onceState", hidden_onceState.getText());

                    startActivityForResult(intent3, 1);

                    break;
                case R.id.jian_sum:
                    // Decrements only while stock is positive and the quantity is above 1; at 1 it
                    // toasts. Example: 3 becomes 2.
                    if (Integer.parseInt(stockSum.getText().toString()) > 0 && Integer.parseInt(sum.getText().toString())>1) {
                        chooseSum.setText("" + (Integer.parseInt(sum.getText().toString()) - 1));
                        sum.setText("" + (Integer.parseInt(sum.getText().toString()) - 1));
                    } else if(Integer.parseInt(sum.getText().toString())<=1){
                        ToastUtils.showLongToast(this,"最少购买一件");
                    }
                    break;
                case R.id.jia_sum:
                    // enble "1" marks a new-user good limited to one piece.
                    if(enble.equals("1")){
                        ToastUtils.showShortToast(getContext(), "该商品为新用户专享，只能购买一件");
                    }else {
                        // The quantity rises only while it is below stock. With stock 5, sum 4
                        // becomes 5, and sum 5 stays 5 with "库存不足".
                        if (Integer.parseInt(sum.getText().toString()) < Integer.parseInt(stockSum.getText().toString())) {
                            chooseSum.setText("" + (Integer.parseInt(sum.getText().toString()) + 1));
                            sum.setText("" + (Integer.parseInt(sum.getText().toString()) + 1));
                        } else {
                            ToastUtils.showShortToast(this, "库存不足");
                        }
                    }
                    break;
                case R.id.live_main_zan:// Praise
                    // Each tap shows a heart and bumps the local count; zan decides whether a
                    // request goes out.
                    periscopeLayout.addHeart();
                    zan();
                    selfPraise++;
                    liveMainUserPraiseCnt.setText(selfPraise + " 本场点赞");
                    break;
                case R.id.live_main_user_guanzhu:// Follow
                    if (SaveCache.isIsLogin()) {
                        follow();
                    } else {
                        Intent loginIntent = new Intent();
                        loginIntent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(loginIntent);
                    }
                    break;
                case R.id.live_main_user_guanzhus:// Follow
                    if (SaveCache.isIsLogin()) {
                        follows();
                    } else {
                        Intent loginIntent = new Intent();
                        loginIntent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(loginIntent);
                    }
                    break;
                case R.id.live_main_close:
                    // The exit dialog gets mWhethertoexit; confirming leaves the room.
                    mCheckinpopupboxPop = new CheckinpopupboxPop(getContext(), mWhethertoexit);
                    mCheckinpopupboxPop.setCallBack(new CheckinpopupboxPop.onCallBack() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void etermine() {
                            leaveRoom();
                        }
                    });
                    mCheckinpopupboxPop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.CENTER, 0, 0);
                    break;

                case R.id.coin_confirm_button:
                    // Orders the chosen template through WXPAY and hands the returned fields to
                    // WeChat as a PayReq, with the sign upper-cased. Panels close when the request
                    // is handed over; otherwise it toasts a failure.
                    Call<BaseResultEntity<CoinOrderResponse>> call = rewardService.coinOrder(SaveCache.getToken(), "WXPAY", coinTemplateVO.getId());
                    call.enqueue(new retrofit2.Callback<BaseResultEntity<CoinOrderResponse>>() {
                        @Override
                        public void onResponse(Call<BaseResultEntity<CoinOrderResponse>> call, Response<BaseResultEntity<CoinOrderResponse>> response) {
                            if(response.isSuccessful()){
                               CoinOrderResponse coinOrderResponse =  response.body().getRow();
                                PayReq request = new PayReq();
                                request.appId = coinOrderResponse.getAppid();
                                request.partnerId = coinOrderResponse.getPartnerid();
                                request.prepayId = coinOrderResponse.getPrepayid();
                                request.packageValue = coinOrderResponse.getPkg();
                                request.nonceStr = coinOrderResponse.getNoncestr();
                                request.timeStamp = coinOrderResponse.getTimestamp();
                                request.sign = coinOrderResponse.getSign().toUpperCase();
                                Boolean apisend = wxApi.sendReq(request);
                                if (apisend) {
                                    coinParent.setVisibility(View.GONE);
                                    coinConfirmLayout.setVisibility(View.GONE);
                                } else {
                                    ToastUtils.showLongToast(getContext(), "支付失败");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResultEntity<CoinOrderResponse>> call, Throwable t) {

                        }
                    });
                    break;

                case R.id.shop_package:// Click the shopping bag icon

                    // Marks the next shop list response as user-requested, so it opens the list.
                    i = 1;
                    getShopList();
                    break;
                default:
                    break;
            }
        } else {
            showLoginDialog();
        }
    }

    /**
     * Loads who took packet redpid and opens the luck list over the result panels; the total
     * summed from the rows is only logged.
     */
    private void loadRedPacketList(Long redpid) {
        Call<BaseResultEntity<RedpacketTakeListResponse>> call = redPacketService.list(SaveCache.getToken(), redpid, 0, 999);
        call.enqueue(new Callback<BaseResultEntity<RedpacketTakeListResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<RedpacketTakeListResponse>> call, Response<BaseResultEntity<RedpacketTakeListResponse>> response) {
                if (CallUtil.ok(response)) {
                    List<RedpacketTakeListResponse.RedPacketTakeRes> data = response.body().getRow().getData();
                    Log.d("loveisover", "onResponse: 手气:" + data);
                    int m = data.size();
                    float totalshouqi = 0;
                    for (int i = 0; i < m; i++) {

                        totalshouqi += Float.parseFloat(data.get(i).getCoinCnt());
                        Log.d("loveisover", "onResponse" + "第" + i + "次" + ": Name:" + data.get(i).getUserName() + "钱：" + data.get(i).getCoinCnt() + "一共:" + totalshouqi);
                    }

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    RedpacketListAdapter redpacketListAdapter = new RedpacketListAdapter(data);

                    redpacketTakeListRc.setLayoutManager(linearLayoutManager);
                    redpacketTakeListRc.setAdapter(redpacketListAdapter);
                    // The offset decoration is added only once.
                    if (redpacketTakeListDecoration == null) {
                        redpacketTakeListDecoration = new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                outRect.set(0, 10, 0, 0);
                            }
                        };
                        redpacketTakeListRc.addItemDecoration(redpacketTakeListDecoration);
                    }

                    redpacketTakeYesLayout.setVisibility(View.GONE);
                    redpacketTakeNoLayout.setVisibility(View.GONE);
                    redpacketTakeListLayout.getBackground().mutate().setAlpha(150);
                    redpacketTakeListLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<RedpacketTakeListResponse>> call, Throwable t) {

            }
        });

    }

    /**
     * Starts a fresh take sum and opens the luck list for the last packet that became takeable.
     */
    private void initShouqiList() {
        ktotal = 0;
        Log.d("loveisover", "onResponse: " + "   ktotal=0;手气:" + ktotal);
        loadRedPacketList(latestTakeRedpacketId);
    }


    /**
     * Reloads the balance into both balance views with the 乐豆 suffix the send handlers strip; a
     * null total shows 0乐豆.
     */
    private void refreshTotalCoin() {

        Call<BaseResultEntity<MineInfoResponse>> mineCall = mineService.totalInfo(SaveCache.getToken());
        mineCall.enqueue(new Callback<BaseResultEntity<MineInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<MineInfoResponse>> call, Response<BaseResultEntity<MineInfoResponse>> response) {
                if (CallUtil.ok(response)) {
                    MineInfoResponse mineInfoResponse = response.body().getRow();
                    if (mineInfoResponse.getTotalCoin() == null) {
                        userCoinCntVal.setText("0乐豆");
                        coinTotalVal.setText("0乐豆");
                    } else {
                        userCoinCntVal.setText(mineInfoResponse.getTotalCoin() + "乐豆");
                        coinTotalVal.setText(mineInfoResponse.getTotalCoin() + "乐豆");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<MineInfoResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Throttles praise requests by firstPraise: at 0, 10, 20 the praise API is sent, and at 0 and
     * 20 the chat notice too. Example: taps 1, 11 and 21 send; the others only count.
     */
    private void zan() {
        if (firstPraise % 10 == 0) {

            ZanVideoPostApi postEntity = new ZanVideoPostApi(zanListener, (RxAppCompatActivity) getContext());
            ZanVideoPostApi.Params params = new ZanVideoPostApi.Params.Builder()
                    .command("praise")
                    .token(SaveCache.getToken())
                    .object_id(info.getData().getLive_key())
                    .type("2")
                    .build();

            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);

        }
        if (firstPraise % 20 == 0) {

            Call<BaseResultEntity> pariseCall = hxService.parise(SaveCache.getToken(), Long.valueOf(info.getData().getUser_id()), info.getData().getHx_chatroom_id());
            pariseCall.enqueue(new Callback<BaseResultEntity>() {
                @Override
                public void onResponse(Call<BaseResultEntity> call, Response<BaseResultEntity> response) {

                }

                @Override
                public void onFailure(Call<BaseResultEntity> call, Throwable t) {

                }
            });

        }
        firstPraise++;
    }

    /**
     * Loads report reasons; jubaoListListener opens the chooser.
     */
    private void getJuBaoList() {

        showLoading();
        JuBaoListPostApi postEntity = new JuBaoListPostApi(jubaoListListener, this);
        JuBaoListPostApi.Params params = new JuBaoListPostApi.Params.Builder()
                .command("tipoff_type")
                .token(SaveCache.getToken())
                .build();

        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }

    /**
     * Reports source_id (the live id) with the chosen tipoff type.
     */
    private void jubao(String source_id, String tipoff_type) {

        showLoading();
        JuBaoPostApi postEntity = new JuBaoPostApi(jubaoListener, this);
        JuBaoPostApi.Params params = new JuBaoPostApi.Params.Builder()
                .command("tipoff")
                .token(SaveCache.getToken())
                .type("2")
                .source_id(source_id)
                .tipoff_type(tipoff_type)
                .build();

        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }

    /**
     * Follows only when Fans_flag is "0"; the loading dialog is shown either way.
     */
    private void follow() {
        showLoading("正在关注");
        if (Fans_flag.equals("0")) {
            FollowPostApi postEntity = new FollowPostApi(followListener, this);
            FollowPostApi.Params params = new FollowPostApi.Params.Builder()
                    .command("follow")
                    .token(SaveCache.getToken())
                    .type(1)
                    .follow_user_id(info.getData().getUser_id())
                    .build();

            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }
    }

    /**
     * Unfollows (type 0) only when Fans_flag is "1".
     */
    private void follows() {
        showLoading("正在取消关注");
        if (Fans_flag.equals("1")) {
            FollowPostApi postEntity = new FollowPostApi(followListeners, this);
            FollowPostApi.Params params = new FollowPostApi.Params.Builder()
                    .command("follow")
                    .token(SaveCache.getToken())
                    .type(0)
                    .follow_user_id(info.getData().getUser_id())
                    .build();

            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }
    }

    /**
     * The single exit path. Marks the leave as sent before the request, so onDestroy will not
     * repeat it; leaveRoomListener finishes the screen on success or error.
     */
    private void leaveRoom() {
        mLeaveRoomSent = true;
        showLoading("离开直播间");
        LeaveRoomPostApi postEntity = new LeaveRoomPostApi(leaveRoomListener, this);
        LeaveRoomPostApi.Params params = new LeaveRoomPostApi.Params.Builder()
                .command("leave_live")
                .token(SaveCache.getToken())
                .live_id(info.getData().getId())
                .build();

        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Polled every 5 s: reads the room's praise total. When it lags behind selfPraise, zan is
     * called again, which only sends when firstPraise is a multiple of 10.
     */
    private void getPraise() {
        Call<BaseResultEntity<Integer>> call = praiseService.praiseCount(info.getData().getLive_key());
        call.enqueue(new Callback<BaseResultEntity<Integer>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<Integer>> call, Response<BaseResultEntity<Integer>> response) {
                if (CallUtil.ok(response)) {
                    // Only show the server count if it has caught up with local praises, otherwise send them again
                    if (response.body().getRow().intValue() >= selfPraise) {
                        selfPraise = response.body().getRow().intValue();
                        liveMainUserPraiseCnt.setText(String.valueOf(response.body().getRow()) + " 本场点赞");
                    } else {
                        zan();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<Integer>> call, Throwable t) {

            }
        });
    }

    /**
     * Scales so the shorter side equals edgeLength and crops the centre square. Example: 1280x720
     * at 100 gives 177x100 (integer division), then a crop at x 38, y 0 of 100x100. Images with
     * either side at or below edgeLength come back unchanged; null input, a non-positive edge or a
     * failed step give null.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            //压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = (int) (edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg));
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;

            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }

            //从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }

        return result;
    }

    /**
     * Crops a region starting at a third of each half-dimension. Example: 1000x800 gives half
     * sizes 500x400 and a 200x166 crop from (166, 133).
     */
    private Bitmap cropBitmap(Bitmap origin) {
        int width = origin.getWidth() / 2;
        int height = origin.getHeight() / 2;
        int newWidth = (width < height ? width : height) / 2;
        int newHeight = (int) (newWidth / 1.2);
        return Bitmap.createBitmap(origin, width / 3, height / 3, newWidth, newHeight, null, false);
    }

    /**
     * Sets up the full audience list. A row tap hides it and opens that user's card with source
     * "1", so dismissing the card reopens the list.
     */
    private void initPepleMore() {
        livePeopleMoreList = new ArrayList<>();
        myPeopleMoreListAdapter = new PeopleMoreListViewAdapter(getContext(), livePeopleMoreList);
        myPeopleMoreListAdapter.setObserver((view, m) -> {
            LiveRoomMessage userInfo = new LiveRoomMessage();
            userInfo.setUser_id(m.getUserId());
            userInfo.setNickname(m.getNickname());
            userInfo.setLevel(m.getUserLevel());
            userInfo.setHead_url(m.getUserIcon());
            userInfo.setSource("1");
            zx_list.setVisibility(View.GONE);
            showUserInfo(userInfo, m.getUserId(), m.getPhone());
        });
        zx_list_view.setAdapter(myPeopleMoreListAdapter);
    }

    /**
     * Requests page peoplepage with a page size of 2000.
     */
    private void getPeopleMore() {
        GetLivePeopleMoreListPostApi postEntity = new GetLivePeopleMoreListPostApi(getPeopleMoreListListener, this);
        GetLivePeopleMoreListPostApi.Params params = new GetLivePeopleMoreListPostApi.Params.Builder()
                .command("watchlivelist")
                .live_key(info.getData().getLive_key())
                .page(peoplepage + "")
                .size("2000")
                .token(SaveCache.getToken())
                .build();

        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Audience strip and count for the poll.
     */
    private void getPeople() {
        getLivePeopleListPostApi postEntity = new getLivePeopleListPostApi(getPeopleListListener, this);
        getLivePeopleListPostApi.Params params = new getLivePeopleListPostApi.Params.Builder()
                .command("watchlivelist")
                .live_key(info.getData().getLive_key())
                .token(SaveCache.getToken())
                .build();

        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 检查直播间是否开启
     */
    private void checkLiveIsOpen() {
        // Room state poll; no token is sent.
        CheckLiveClassifyPostApi postEntity = new CheckLiveClassifyPostApi(checkLiveClassifyListener, this);
        CheckLiveClassifyPostApi.Params params = new CheckLiveClassifyPostApi.Params.Builder()
                .command("livepolling")
                .live_key(info.getData().getLive_key())
                .build();

        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Loads the streamer's goods, page 0 with size 10. A non-numeric streamer id throws inside and
     * shows the network toast instead.
     */
    public void getShopList() {
        try {
            GetShopListPostApi postEntity = new GetShopListPostApi(shopListListener, this);
            GetShopListPostApi.Params params = new GetShopListPostApi.Params.Builder()
                    .page(0)
                    .size(10)
                    .token(SaveCache.getToken())
                    .vuserId(Integer.valueOf(zhiboUserId))
                    .build();

            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/shop-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);

        } catch (Exception e) {
            ToastUtils.showLongToast(this, "网络异常，请稍后重试");
        }
    }

    public void explainItem(Integer productId, Integer flg) {
        try {
            GetExplainItemPostApi postEntity = new GetExplainItemPostApi(getExplainItemListener, this);
            GetExplainItemPostApi.Params params;
            // flg 0 sends the product id; any other value sends only the chatroom.
            if (flg == 0) {
                params = new GetExplainItemPostApi.Params.Builder()
                        .hxChatroomId(getRoomHXID())
                        .productId(productId)
                        .token(SaveCache.getToken())
                        .build();
            } else {
                params = new GetExplainItemPostApi.Params.Builder()
                        .hxChatroomId(getRoomHXID())
                        .token(SaveCache.getToken())
                        .build();
            }
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/shop-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);

        } catch (Exception e) {
            ToastUtils.showShortToast(getContext(), "网络异常，请稍后重试");
        }
    }




    /**
     * 获取商品
     */
    public void getGoodsDetail(Integer ProductId) {
        // Loads the specs of ProductId for the order panel.
        try {
            GetGoodsPostApi postEntity = new GetGoodsPostApi(getGoodsListener, this);
            GetGoodsPostApi.Params params = new GetGoodsPostApi.Params.Builder().token(SaveCache.getToken()).
                    vuserId(Integer.valueOf(zhiboUserId)).productId(ProductId).chatroomId(info.getData().getHx_chatroom_id()).build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://api.example/vn4.1/shop-api/");
            HttpManager manager = com.dortania.netdata.http.HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        } catch (Exception e) {
            ToastUtils.showShortToast(getContext(), "网络异常");

        }
    }

    /**
     * Handles chatroom commands. Each action is JSON whose "event" picks a branch, and most view
     * work goes through runOnUiThread. An exception stops the rest of the batch:
     * NullPointerException is only printed, other exceptions also toast.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
        try {
            try {
                Log.e("bgsee", "收到CmdmessageReceived6566");
                Gson gson = new Gson();
                for (EMMessage message : messages) {
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    String action = cmdMsgBody.action();

                    Log.d("bgsee", "onCmdMessageReceived" + String.format("透传消息：action:%s,message:%s", action, message.toString()));


                    EMLog.d("SeeLiveActivity", String.format("透传消息：action:%s,message:%s", action, message.toString()));
                    Log.d("SeeLiveActivity", String.format("透传消息：action:%s,message:%s", action, message.toString()));

                    boolean rewardflag = false;






                    // A missing event becomes the text "null" and falls through to the explain
                    // check.
                    final Map map = gson.fromJson(action, Map.class);
                    String event = String.valueOf(map.get("event"));
                    Log.d("bgsee", "eventeventeventevent:" + event);
                    Log.e("============", map.toString());
                    switch (event) {
                        /**
                         * 粉丝团
                         */
                        case "chatroom_fan":
                            rewardflag = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Map grandtMap = gson.fromJson(gson.toJson(map.get("data")), Map.class);
                                    // Only a fan id equal to the viewer's own id marks the viewer
                                    // as a fan; any message with imgUrl plays its GIF.
                                    if (grandtMap != null && grandtMap.get("fanUserId").equals(String.valueOf(SaveCache.getUserId()))) {
                                        fanFlag = "1";
                                        RoomMessagesView messageView = findViewById(R.id.message_view);
                                        messageView.fanFlag = fanFlag;
                                    }
                                    if (grandtMap.get("imgUrl") != null) {
                                        showBigGifAnim(grandtMap.get("imgUrl").toString());
                                    }
                                }
                            });
                            break;
                        /**
                         * 签到
                         */
                        case "live_sign_info":
                            Log.e("收到cmd", "准备更新签到");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Opens sign-in at once, as for an unsigned ONCE room.
                                    mWhethertoexit = true;
                                    ImSigninQiandao.setVisibility(View.VISIBLE);
                                    clSigninImgLayout.setVisibility(View.VISIBLE);
                                    Glide.with(SeeLiveActivity.this).load(R.mipmap.jijiqiandao_gif).asGif().into(ImSigninQiandao);
                                    mAllowsignin = true;
                                }
                            });
                            rewardflag = true;
                            break;
                        // 场连接
                        case "live_msg_template":
                            Log.e("场链接", "111");
                            // Makes ListMsgTemplate update the existing view.
                            Addswitch = 1;

                            ListMsgTemplate();
                            rewardflag = true;
                            break;
                        /**
                         * 踢出聊天室
                         */
                        case "chatroom_kick":
                            KickRoomHxResponse kickRoomHxResponse = gson.fromJson(gson.toJson(map.get("data")), KickRoomHxResponse.class);
                            // Leaves only when the kicked id matches the viewer's user id from the
                            // room info.
                            if (kickRoomHxResponse != null && kickRoomHxResponse.getKickUserId().equals("" + info.getUser_id())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showOkToast(getContext(), "您被踢出直播间！");
                                        leaveRoom();
                                    }
                                });
                            }
                            rewardflag = true;
                            break;
                        /**
                         * 授权场控人员
                         */
                        case "control_grant_assistant":
                            final Map grantMap = gson.fromJson(gson.toJson(map.get("data")), Map.class);
                            Log.e("json", "" + map.get("data").toString());


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The assistant flag changes only when assistantId is this
                                    // viewer; the message view's quick reply is then redrawn.
                                    if (grantMap != null && grantMap.get("assistantId").equals(String.valueOf(SaveCache.getUserId()))) {
                                        assistantFlag = true;
                                        RoomMessagesView messageView = findViewById(R.id.message_view);
                                        messageView.assistantFlag = true;
                                        messageView.onQuick_Reply();
                                    }
                                }
                            });
                            rewardflag = true;
                            break;
                        /**
                         * 取消授权场控人员
                         */
                        case "control_release_assistant":
                            final Map releaseMap = gson.fromJson(gson.toJson(map.get("data")), Map.class);
                            Log.e("json", "" + map.get("data").toString());


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (releaseMap != null && releaseMap.get("assistantId").equals(String.valueOf(SaveCache.getUserId()))) {
                                        assistantFlag = false;
                                        RoomMessagesView messageView = findViewById(R.id.message_view);
                                        messageView.assistantFlag = false;
                                        messageView.onQuick_Reply();
                                    }
                                }
                            });
                            rewardflag = true;
                            break;
                        /**
                         * 礼物
                         */
                        case "chatroom_gift":
                            final GiftHxResponse giftHxResponse = gson.fromJson(gson.toJson(map.get("data")), GiftHxResponse.class);

                            // Looked up by sender nickname and gift name, the same key the send
                            // path stores.
                            Integer cnt = selfPresentMap.get(giftHxResponse.getUserName() + "|" + giftHxResponse.getGiftName());

                            //大礼物动画
                            runOnUiThread(() -> {
                                showBigGifAnim(giftHxResponse.getAnimitionimg());
                            });

                            // No pending own send: show the banner. Otherwise consume one pending
                            // count and skip it, since the banner already showed on send. The big
                            // GIF plays in both cases.
                            if (cnt == null || cnt < 1) {
                                //第一次送或公聊的礼物
                                LPAnimationManager.addAnimalMessage(
                                        new AnimMessage(giftHxResponse.getUserName(), giftHxResponse.getUserIcon(), 1, giftHxResponse.getGiftName(), giftHxResponse.getGiftImage()));
                            } else {
                                cnt = cnt - 1;
                                selfPresentMap.put(giftHxResponse.getUserName() + "|" + giftHxResponse.getGiftName(), cnt);
                            }
                            rewardflag = true;
                            break;
                        /**
                         * 红包增加
                         */
                        case "redpacket_plus":
                            final RedPacketCanTakeResponse data = gson.fromJson(gson.toJson(map.get("data")), RedPacketCanTakeResponse.class);
                            Log.d("bgsee", "HX_CMD_TYPE_REDPACKET_PLUS: data：" + data);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Appends the new packet and refreshes, which re-sorts and may
                                    // start a countdown.
                                    if (CollectionUtils.isEmpty(redpacketCantakeList)) {
                                        redpacketCantakeList = new ArrayList<>();
                                    }
                                    redpacketCantakeList.add(data);
                                    refreshCanTakeRedacketList();
                                    Log.d("bgsee", "HX_CMD_TYPE_REDPACKET_PLUS: four透传消息重新刷新红包：" + redpacketCantakeList.size());
                                }
                            });
                            rewardflag = true;
                            break;
                        /**
                         * 红包减少
                         */
                        case "redpacket_minus":
                            final RedPacketCanTakeResponse minusData = gson.fromJson(gson.toJson(map.get("data")), RedPacketCanTakeResponse.class);
                            Log.d("bgsee", "HX_CMD_TYPE_REDPACKET_MINUS: minusData：" + minusData);
                            // Resets the take sum on this thread, before the list update posted
                            // below.
                            ktotal = 0;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (CollectionUtils.isEmpty(redpacketCantakeList)) {
                                        redpacketCantakeList = new ArrayList<>();
                                    } else {
                                        Log.d("bgsee", "不为空剔除这个数据: minusData：" + minusData.getRedpacketId());
                                        // Keeps every packet whose id differs from the removed
                                        // one.
                                        List<RedPacketCanTakeResponse> redpacketCantakeList = new ArrayList<>();
                                        for (RedPacketCanTakeResponse redPacketCanTakeResponse : SeeLiveActivity.this.redpacketCantakeList) {
                                            if (!redPacketCanTakeResponse.getRedpacketId().equals(minusData.getRedpacketId())) {
                                                Log.d("bgsee", "没有空的红包么？？？: " + minusData.getRedpacketId());
                                                redpacketCantakeList.add(redPacketCanTakeResponse);
                                            } else {
                                                Log.d("bgsee", "有一个空的红包: " + minusData.getRedpacketId());
                                            }
                                        }
                                        SeeLiveActivity.this.redpacketCantakeList = redpacketCantakeList;
                                    }
                                    Log.d("bgsee", "HX_CMD_TYPE_REDPACKET_MINUS: 前five透传消息重新刷新红包：" + redpacketCantakeList.size());
                                    refreshCanTakeRedacketList();
                                }
                            });
                            rewardflag = true;
                    }

                    // Events not handled above are parsed again as GetCmdMessageResponseData:
                    // explain_end hides the explain card and explain fills it.
                    if (!rewardflag) {
                        final GetCmdMessageResponseData datas = gson.fromJson(action, GetCmdMessageResponseData.class);
                        if (datas.getEvent().equals("explain_end")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    explain.setVisibility(View.GONE);
                                }
                            });


                        } else if (datas.getEvent().equals("explain")) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(getContext()).load(datas.getData().getImg()).into(explain_goods_img);
                                    explain_goods_price.setText("￥" + datas.getData().getPrice());
                                    hidden_goods.setText(datas .getData().getProductId());
                                    hidden_unid.setText(datas.getData().getUnitId());
                                    hidden_onceState.setText(datas.getData().getOnceState());
                                    explain.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                    }




                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getContext(), "网络异常");

        }
    }

    @Override
    public void doSomeSing(String liveKey, String LiveMsgTemplateId, String token) {
        // Sends the chosen template message for this room's live key with the cached token; the
        // result is ignored.
        Call<BaseResultEntity<String>> fanJoinCall = fanService.sendLiveTemplateMsg(SaveCache.getToken(), info.getData().getLive_key(), LiveMsgTemplateId);
        fanJoinCall.enqueue(new retrofit2.Callback<BaseResultEntity<String>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<String>> call, Response<BaseResultEntity<String>> response) {

            }

            @Override
            public void onFailure(Call<BaseResultEntity<String>> call, Throwable t) {

            }
        });

    }

    @Override
    public void doClickonsubtitles(String user_id, String Nickname, String User_icon, String type) {
        // Users of type "wx" cannot be opened; others open the card with level "2".
        if (!type.equals("wx")) {
            LiveRoomMessage msg = new LiveRoomMessage();
            msg.setUser_id(user_id);
            msg.setNickname(Nickname);
            msg.setLevel("2");
            msg.setHead_url(User_icon);
            showUserInfo(msg, user_id, "");
        } else {
            Toast.makeText(this, "微信用户不可点击", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doRemoveMsgTemplate(String LiveMsgTemplateId) {
        // Delegates to rEmoveMsgTemplate.
        rEmoveMsgTemplate(LiveMsgTemplateId);

    }

    @Override
    public void Hideshowbarrage() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 6 from the detail screen opened with request 1 either hides the explain card
        // on explain_end or fills it from the extras.
        if (requestCode == 1 && resultCode == 6) {
            Log.e("onActivityResult", data.toString());
            if (data.getStringExtra("event").equals("explain_end")) {
                explain.setVisibility(View.GONE);
            } else {
                Glide.with(getContext()).load(data.getStringExtra("img")).into(explain_goods_img);
                explain_goods_price.setText("￥" + data.getStringExtra("price"));
                hidden_goods.setText(data.getStringExtra("productid"));
                hidden_unid.setText(data.getStringExtra("unitIds"));
                hidden_onceState.setText(data.getStringExtra("onceState"));
                explain.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * List adapter over livePeopleList: shows each viewer's icon and coin total, with badges for
     * ranks 1 to 3.
     */
    class MyPeopleListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return SeeLiveActivity.this.livePeopleList == null ? 0 : SeeLiveActivity.this.livePeopleList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; getView reads the field directly by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no view to reuse.
            if (convertView == null) convertView = LayoutInflater.from(SeeLiveActivity.this.getContext()).inflate(R.layout.item_live_people, null);
            SimpleDraweeView img = convertView.findViewById(R.id.live_main_guanzhong);
            img.setImageURI(Uri.parse(SeeLiveActivity.this.livePeopleList.get(position).getIcon()));

            TextView present = (TextView) convertView.findViewById(R.id.ic_personal_present_cnt);
            Long totalCoinCnt = SeeLiveActivity.this.livePeopleList.get(position).getTotalCoinCnt();
            Integer rank = SeeLiveActivity.this.livePeopleList.get(position).getRank();
            // A null total skips the text and badge.
            if (totalCoinCnt != null) {
                present.setText(totalCoinCnt + "");
                if (rank != null && rank == 1) {
                    present.setBackgroundResource(R.drawable.present_r1);
                } else if (rank != null && rank == 2) {
                    present.setBackgroundResource(R.drawable.present_r2);
                } else if (rank != null && rank == 3) {
                    present.setBackgroundResource(R.drawable.present_r3);
                }
            }
            return convertView;
        }
    }

}
