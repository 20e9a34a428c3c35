package com.app.ailebo.activity.live;

import android.graphics.Point;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.GoodsChooseAdapter;
import com.app.ailebo.activity.live.adapter.PeopleListAdapter;
import com.app.ailebo.activity.live.adapter.PeopleMoreListViewAdapter;
import com.app.ailebo.activity.live.adapter.PresentAdapter;
import com.app.ailebo.activity.live.adapter.SendPacketListAdapter;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.model.GoodsChoose;
import com.app.ailebo.activity.live.model.LiveShopList;
import com.app.ailebo.activity.live.view.CheckinpopupboxPop;
import com.app.ailebo.activity.live.view.EditkuaijieDialog;
import com.app.ailebo.activity.live.view.GongnnegPop;
import com.app.ailebo.activity.live.view.LiveSharePop;
import com.app.ailebo.activity.live.view.SigninonceDialog;
import com.app.ailebo.activity.live.view.TimesigninDialog;
import com.app.ailebo.base.view.UserInfoPop;
import com.app.ailebo.component.circle.CircleTextProgressbar;
import com.app.ailebo.hx.widget.PeriscopeLayout;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.app.ailebo.pojo.CoinTemplateVO;
import com.app.ailebo.pojo.ListMsgResponse;
import com.app.ailebo.pojo.RedPacketCanTakeResponse;
import com.app.ailebo.service.app.FanService;
import com.app.ailebo.service.app.HxService;
import com.app.ailebo.service.app.PraiseService;
import com.app.ailebo.service.reward.GiftService;
import com.app.ailebo.service.reward.MineService;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.service.reward.RewardService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMChatRoom;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.PointcoinResponse;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;
import com.dortania.netdata.responsedata.model.SendPacketListModel;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the Pili player prepared, info and error callbacks plus Barrage_callback, so player
 * events for this screen are handled by the activity itself.
 */
public class SeeLiveActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener,
        PLOnErrorListener, Barrage_callback {

    /**
     * Milliseconds.
     */
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Static, so the value is shared across instances and survives activity recreation within the
     * same process.
     */
    private static long lastClickTime;
    private static final String TAG = "SeeLiveActivity";

    //点击区域
    @BindView(R.id.Im_danmu_icon)
    ImageView ImDanmuIcon;
    @BindView(R.id.Im_fan_linear)
    ImageView Imfanlinears;
    @BindView(R.id.Im_signin_qiandao)
    ImageView ImSigninQiandao;
    @BindView(R.id.Re_Function_bar)
    RelativeLayout ReFunctionBar;
    @BindView(R.id.Re_Danmu_bar)
    RelativeLayout ReDanmuBar;

    //视频展示
    @BindView(R.id.PLVideoTextureView)
    PLVideoTextureView PLVideoTextureView;

    @BindView(R.id.cl_signin_img_layout)
    ConstraintLayout clSigninImgLayout;

    @BindView(R.id.im_signin_img)
    ImageView imSigninImg;


    @BindView(R.id.tv_signin_leftTimer)
    TextView tvSigninLeftTimer;


    private List<LivePeopleListModel> livePeopleList;

    @BindView(R.id.relAll)
    RelativeLayout allRel;

    @BindView(R.id.live_main_rela)
    RelativeLayout liveMainRela;

    @BindView(R.id.to_charge_pop_layout)
    ConstraintLayout toChargePopLayout;

    @BindView(R.id.coin_layout)
    ConstraintLayout coinLayout;


    @BindView(R.id.coin_template_view)
    RecyclerView coinTemplateView;

    private CoinTemplateVO coinTemplateVO;

    @BindView(R.id.coin_layout_close)
    ImageView coin_layout_close;

    @BindView(R.id.coin_confirm_layout)
    ConstraintLayout coinConfirmLayout;

    @BindView(R.id.user_coin_cnt_val)
    TextView userCoinCntVal;

    /**
     * Static, so one list is shared by every instance of this activity and outlives it for the
     * life of the process. Entries from an earlier room stay until something clears the list.
     */
    public static List<ListMsgResponse> dataList = new ArrayList<>();

    @BindView(R.id.coin_total_val)
    TextView coinTotalVal;


    @BindView(R.id.edit_content)
    EditText editContent;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    private EMChatRoom chatroom;

    @BindView(R.id.message_view)
    RoomMessagesView messageView;

    @BindView(R.id.live_main_guanzhong_count)
    TextView liveMainGuanzhongCount;

    @BindView(R.id.live_main_user_name)
    TextView liveMainUserName;


    @BindView(R.id.live_main_user_guanzhu)
    TextView liveMainUserGuanzhu;

    @BindView(R.id.live_main_user_praise_cnt)
    TextView liveMainUserPraiseCnt;


    @BindView(R.id.coin_parent)
    ConstraintLayout coinParent;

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

    @BindView(R.id.ll_coin_input)
    LinearLayout ll_coin_input;


    @BindView(R.id.tv_coin_input)
    TextView tv_coin_input;


    // 右侧成员列表
    @BindView(R.id.live_main_guanzhong_list)
    RecyclerView liveMainGuanzhongList;


    /**
     * A CountDownTimer keeps ticking after the activity finishes unless cancel() is called on it.
     */
    private CountDownTimer frequencyTimer;

    /**
     * Same cancel rule as frequencyTimer.
     */
    private CountDownTimer ContinuousTimer;


    @BindView(R.id.live_main_user_img)
    SimpleDraweeView liveMainUserImg;
    //点赞 关注的人的userId
    private String zhiboUserId;

    @BindView(R.id.live_main_user_guanzhus)
    TextView liveMainuserguanzhus;
    private TextView live_main_user_guanzhus;


    private CheckinpopupboxPop mCheckinpopupboxPop;


    @BindView(R.id.fan_txt_anchor)
    TextView fan_txt_anchor;


    @BindView(R.id.fan_img_anchor)
    ImageView fan_img_anchor;


    private ConstraintLayout Anchor_homepage;


    @BindView(R.id.fan_img_headfront)
    ImageView fan_img_headfront;

    @BindView(R.id.fan_img_to)
    ImageView fan_img_to;

    @BindView(R.id.fan_linear)
    LinearLayout fan_linear;


    @BindView(R.id.fan_layout_bottom)
    ConstraintLayout fan_layout_bottom;


    @BindView(R.id.fan_btn_join)
    Button fan_btn_join;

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

    private String goods_imgs;


    @BindView(R.id.grid_view)
    GridView gridView;

    @BindView(R.id.guige)
    TextView guige;

    @BindView(R.id.jia_sum)
    TextView jiaSum;

    @BindView(R.id.sumgoods)
    TextView sumGoods;

    @BindView(R.id.choose_sum)
    TextView chooseSum;


    @BindView(R.id.jian_sum)
    TextView jianSum;


    @BindView(R.id.sum)
    TextView sum;

    @BindView(R.id.stock_sum)
    TextView stockSum;

    @BindView(R.id.sub_goods)
    TextView subGoods;


    @BindView(R.id.btn_send_packet)
    Button btn_send_packet;


    //红包个数
    @BindView(R.id.package_sum)
    TextView package_sum;


    @BindView(R.id.shop_package)
    RelativeLayout shopPackage;


    @BindView(R.id.explain)
    LinearLayout explain;



    Point startPoint;
    Point endPoint;


    private String Fans_flag;
    private ImageView fan_img_plus;
    private List<LivePeopleListModel> livePeopleMoreList;
    private PeopleMoreListViewAdapter myPeopleMoreListAdapter;
    private String LiveType;
    private UserInfoPop userPop;

    @BindView(R.id.cl_send_packet)
    ConstraintLayout cl_send_packet;

    //选择红包自定义
    @BindView(R.id.hbEt)
    EditText hbEted;

    @BindView(R.id.hbEt2)
    EditText hbEted2;


    private String fanPrice;

    private FanService fanService;

    @BindView(R.id.zhibouUserId)
    TextView zhiboUserIds;





    private int multipleFlag;
    private Button zhu_btn_close;

    private PeopleListAdapter myPeopleListAdapter;


    @BindView(R.id.tv_fan_price)
    TextView tv_fan_price;

    @BindView(R.id.tv_limit_num)
    TextView tv_limit_num;

    @BindView(R.id.goods_list)
    RelativeLayout goodsList;

    //点击下单选择
    @BindView(R.id.order_choose)
    RelativeLayout orderChoose;

    private MineService mineService;

    private GiftService giftService;

    private HxService hxService;

    private PointcoinResponse pointcoinEntity;


    @BindView(R.id.live_main_zan)
    LinearLayout liveMainZan;


    @BindView(R.id.live_main_close)
    ImageView liveMainClose;

    @BindView(R.id.live_main_edit)
    TextView liveMainEdit;

    @BindView(R.id.live_main_add_share)
    LinearLayout liveMainAddShare;

    private String textword;

    private PraiseService praiseService;

    private TimesigninDialog mTimesigninDialog;

    private RewardService rewardService;

    private RedPacketService redPacketService;

    @BindView(R.id.state_holder)
    TextView stateHolder;

    private SigninonceDialog mSigninonceDialog;

    private int mSurfaceWidth;
    private int mSurfaceHeight;

    private int mSignTotalTimes;

    /**
     * String flag starting at "0". Compare it with equals, not ==.
     */
    private String enble="0";
    private boolean mWhethertoexit;

    private Handler mPollHandler;
    /**
     * Keep a single instance. Handler.removeCallbacks matches the runnable by identity, and
     * posting a second instance would start a second, independent polling chain.
     */
    private Polling mPolling;
    private LiveRoomInfoData info;

    private int visibleItemCount;
    /**
     * Boxed Integer. Compare it with equals or intValue, since == on Integer compares references
     * outside the cached range -128 to 127.
     */
    private Integer i=0;

    private String video_url;

    private IWXAPI wxApi;

    /**
     * Boxed Integer starting at 0. The same == caveat applies as for i.
     */
    private Integer pubGoodsSum=0;



    private LiveSharePop mLiveSharePop;

    private EditkuaijieDialog mPwdDialog;

    private GongnnegPop mGongnnegPop;

    /**
     * Starts at "1" until changed.
     */
    private String unitId="1";
    /**
     * Starts at 0 until changed.
     */
    private float ktotal=0f;
    private float ttotal=0f;

    //要购买的直播商品详情
    private List<LiveShopList> shopLists=new ArrayList<>();
    private List<GoodsChoose> goodsDetailList=new ArrayList<>();

    private GoodsChooseAdapter goodsChooseAdapter;
    private  SendPacketListAdapter sendPacketListAdapter;
    private List<SendPacketListModel> sendPacketListModelList;
    private SendPacketListModel selectedModel;

    @BindView(R.id.zx_list)
    RelativeLayout zx_list;


    @BindView(R.id.zx_list_view)
    ListView zx_list_view;

    @BindView(R.id.close_goods_list)
    TextView closeGoodsList;

    @BindView(R.id.hidden_unid)
    TextView hidden_unid;

    @BindView(R.id.hidden_onceState)
    TextView hidden_onceState;

    /**
     * Boxed Long with no initial value. Unboxing it while null throws NullPointerException.
     */
    private Long latestTakeRedpacketId;//最近抢红包的id
    private int latestTakeRedpacketMFlag;//最后抢红包的消息标志位

    /**
     * Boxed Long with no initial value. Unboxing it while null throws NullPointerException.
     */
    private Long redpacketId;
    private List<RedPacketCanTakeResponse> redpacketCantakeList;

    private CircleTextProgressbar redpacketProgress;//抢红包倒计时圈圈

    /**
     * Same cancel rule as the other timers. Starting a new one without cancelling the old one
     * leaves both ticking.
     */
    private CountDownTimer redPacketLeftTimer;

    @BindView(R.id.red_packet_leftTimer)
    TextView redPacketLeftTimerView;

    @BindView(R.id.red_packet_cnt_btn)
    Button redPacketCntBtn;

    @BindView(R.id.red_packet_img_layout)
    ConstraintLayout redPacketImgLayout;

    @BindView(R.id.redpacket_coin_val)
    TextView redpacketCoinVal;

    @BindView(R.id.redpacket_head_img)
    ImageView redpacketHeadImg;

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

    @BindView(R.id.redpacket_yes_coin_val)
    TextView redpacketYesCoinVal;

    private Handler mHandler;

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

    @BindView(R.id.redpacket_progress_icon)
    ImageView redpacket_progress_icon;

    @BindView(R.id.hidden_goods)
    TextView hidden_goods;

    //点击下单关闭按钮
    @BindView(R.id.close_order_choose)
    TextView closeOrderChoose;

    @BindView(R.id.anchor_live_shop_list_view)
    ListView anchorLiveShopListView;

    @BindView(R.id.explain_goods_img)
    ImageView explain_goods_img;

    @BindView(R.id.explain_goods_price)
    TextView explain_goods_price;

    @BindView(R.id.iv_redpacket_take_q)
    ImageView iv_redpacket_take_q;

    @BindView(R.id.iv_multiple_0)//多倍图标
            ImageView iv_multiple_0;

    @BindView(R.id.iv_multiple_1)
    ImageView iv_multiple_1;


    @BindView(R.id.hidden_price)
    TextView hiddenPrice;


    /**
     * The subscription keeps running until dispose() is called. Reassigning the field without
     * disposing loses the only handle to it.
     */
    Disposable bigGifDisposable;

    /**
     * Same dispose rule as bigGifDisposable.
     */
    Disposable redPGifDisposable;

    @BindView(R.id.iv_gift_big)
    ImageView ivGiftBig;

    @BindView(R.id.ll_gift_container)
    LinearLayout mGiftContainer;

    private PresentAdapter presentAdapter;

    @BindView(R.id.present_combo_layout)
    ConstraintLayout presentComboLayout;

    @BindView(R.id.present_layout)
    ConstraintLayout presentLayout;

    @BindView(R.id.present_view)
    RecyclerView presentView;




    @BindView(R.id.periscope_layout)
    PeriscopeLayout periscopeLayout;




    @BindView(R.id.audio_img)
    ImageView audioImg;

    @BindView(R.id.cl_send_packet_list)
    ConstraintLayout cl_send_packet_list;

    @BindView(R.id.rv_send_packet_list)
    RecyclerView rv_send_packet_list;


    private int redpacketTemplateMinute;



    // 轮询直播状态、观众列表和点赞数
    private class Polling implements Runnable {
        @Override
        public void run() {
            // All three calls run on every tick in this order. None of their results decides
            // whether the others or the next reschedule happen.
            checkLiveIsOpen();
            getPeople();
            getPraise();
            // This null check is the only stop condition shown here. Nulling the field without
            // removing the queued callback lets one more full tick run.
            if (mPollHandler != null) {
                // Reposts the same runnable every 5 seconds (5 * 1000 ms), so the chain stops only
                // when mPollHandler is null at the end of a run. A callback already queued on the
                // handler still runs once unless it is removed from that handler.
                mPollHandler.postDelayed(this, 5 * 1000);
            }
        }
    }

}
