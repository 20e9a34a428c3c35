package com.app.ailebo.activity.live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.PeopleListAdapter;
import com.app.ailebo.activity.live.adapter.PeopleMoreListViewAdapter;
import com.app.ailebo.activity.live.adapter.SendPacketListAdapter;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.fragment.EffectFragment;
import com.app.ailebo.activity.live.model.LiveShopList;
import com.app.ailebo.activity.live.view.CameraPreviewFrameView;
import com.app.ailebo.activity.live.view.CheckinpopupboxPop;
import com.app.ailebo.activity.live.view.SigninrulesPop;
import com.app.ailebo.base.util.LoadResourcesTask;
import com.app.ailebo.base.view.CountDownView;
import com.app.ailebo.base.view.UserInfoPop;
import com.app.ailebo.component.circle.CircleTextProgressbar;
import com.app.ailebo.hx.widget.PeriscopeLayout;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.app.ailebo.pojo.CoinTemplateVO;
import com.app.ailebo.pojo.RedPacketCanTakeResponse;
import com.app.ailebo.service.app.FanService;
import com.app.ailebo.service.app.PraiseService;
import com.app.ailebo.service.reward.MineService;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.service.reward.RewardService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMChatRoom;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.bytedanceplugin.ByteDancePlugin;
import com.qiniu.bytedanceplugin.utils.ProcessType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;
import com.dortania.netdata.responsedata.model.SendPacketListModel;
import io.reactivex.disposables.Disposable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Anchor side of a live room: camera streaming, audience and praise polling,
 * red packets, sign-in and shop goods.
 */
public class AnchorLiveActivity extends BaseLiveActivity implements StreamingStateChangedListener, StreamStatusCallback, AudioSourceCallback, StreamingSessionListener, LoadResourcesTask.ILoadResourcesCallback, Barrage_callback {
    private static final String DST_FOLDER = "resource";
    /**
     * This tag does not match the class name, so logcat filters must use this string to see this
     * activity's output.
     */
    private String TAG = "StreamingByCameraActivity";
    //实时流
    private StreamingProfile mProfile;
    private boolean mSigninrules;
    private UploadManager uploadManager;
    private String update_cert;
    public CameraStreamingSetting.FaceBeautySetting fbSetting;
    @BindView(R.id.state_holder)
    TextView stateHolder;
    private RewardService rewardService;
    private MineService mineService;
    private RedPacketService redPacketService;
    private String liveUrl;
    private String liveKey;
    /**
     * Shows the send-packet entry only when the server returns at least one packet, with the
     * packet count as the button text. For example, a row of 3 items shows "3".
     */
    HttpOnNextListener sendPacketCountListener = new HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>>() {
        @Override
        @SuppressLint("ResourceType")
        public void onNext(BaseResultEntity<List<SendPacketListModel>> t) {
            // Both the outer code and the result code must equal 1. Any other outer code is
            // dropped with no toast, while a result code other than "1" shows the server's
            // message.
            if (t.getCode() == 1 ){
                if( t.getResult().getCode().equals("1")){
                    if(t.getRow()!=null && t.getRow().size()>0){
                        cl_send_packet.setVisibility(View.VISIBLE);
                        btn_send_packet.setText(String.valueOf(t.getRow().size()));
                    }else {
                        cl_send_packet.setVisibility(View.GONE);
                    }
                }else {
                    ToastUtil.showToast(getContext(),t.getResult().getMessage());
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
     * Loads the packet list into the adapter and opens the list panel.
     */
    HttpOnNextListener sendPacketListListener = new HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>>() {
        @Override
        @SuppressLint("ResourceType")
        public void onNext(BaseResultEntity<List<SendPacketListModel>> t) {
            if (t.getCode() == 1 ){
                if( t.getResult().getCode().equals("1")){
                    // A null or empty row leaves the adapter and panel as they were, whereas the
                    // count listener above hides its entry in that case.
                    if(t.getRow()!=null && t.getRow().size()>0){
                        sendPacketListModelList = t.getRow();
                        // An existing selection is kept across reloads, so only the first
                        // non-empty load marks row 0 as selected.
                        if(selectedModel == null){
                            selectedModel = sendPacketListModelList.get(0);
                            selectedModel.setSelected(true);
                        }
                        sendPacketListAdapter.setDataList(sendPacketListModelList);
                        cl_send_packet_list.setVisibility(View.VISIBLE);
                    }
                }else {
                    ToastUtil.showToast(getContext(),t.getResult().getMessage());
                }
            }
        }
        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Log.d("sendPacketListListener", e.getMessage());
        }
    };

    // Adds a floating heart every 500 ms while the activity is alive
    private class ZanSwitcher implements Runnable {
        @Override
        public void run() {
            // No heart is added once finish() has been called.
            if (!AnchorLiveActivity.this.isFinishing()) {
                periscopeLayout.addHeart();
            }
            // The runnable reposts itself even while finishing. The loop ends only when it is
            // removed from the handler, and each pending post keeps the activity reachable through
            // this inner class.
            getHandler().postDelayed(this, 500L);
        }
    }
    private ZanSwitcher mZanSwitcher;
    public static final String TAGS = "DeviceTypeRuntimeCheck";
    private MediaStreamingManager mMediaStreamingManager;
    private CameraStreamingSetting camerasetting;
    private String preliveId;
    private boolean isStartLive;
    private boolean isPause;
    private boolean isrefreshImg;
    boolean isChoosePhoto;
    boolean isHasResume;
    private RelativeLayout Re_View;
    private EMChatRoom chatroom;
    private Dialog chooseDialog;
    @BindView(R.id.ccc2)
    ConstraintLayout ccc2Layout;
    @BindView(R.id.live_start_btn)
    TextView liveStartBtn;
    @BindView(R.id.live_main_close_room)
    ImageView liveMainCloseRoom;
    @BindView(R.id.fl_avstreaming_panel_container)
    FrameLayout flAvstreamingPanelContainer;
    @BindView(R.id.message_view)
    RoomMessagesView messageView;
    @BindView(R.id.periscope_layout)
    PeriscopeLayout periscopeLayout;
    @BindView(R.id.live_main_prepare)
    RelativeLayout liveMainPrepare;
    @BindView(R.id.shop_package)
    RelativeLayout shopPackage;
    @BindView(R.id.shop_package_bg)
    ImageView shopPackageBg;
    @BindView(R.id.live_main_rela)
    RelativeLayout liveMainRela;
    @BindView(R.id.live_fanzhuan)
    LinearLayout liveFanzhuan;
    @BindView(R.id.live_main_zan)
    ImageView liveMainZan;
    @BindView(R.id.audio_img)
    ImageView audioImg;
    @BindView(R.id.live_main_edit)
    TextView liveMainEdit;
    @BindView(R.id.live_countdown_view)
    CountDownView liveCountdownView;
    @BindView(R.id.h5_laxin_webview)
    WebView h5_laxin_webview;


    @BindView(R.id.live_main_user_img)
    SimpleDraweeView liveMainUserImg;
    @BindView(R.id.live_main_user_name)
    TextView liveMainUserName;
    @BindView(R.id.live_main_user_guanzhu)
    TextView liveMainUserGuanzhu;
    @BindView(R.id.live_main_user_praise_cnt)
    TextView liveMainUserPraiseCnt;
    @BindView(R.id.live_main_guanzhong_count)
    TextView liveMainGuanzhongCount;
    @BindView(R.id.live_main_guanzhong_list)
    RecyclerView liveMainGuanzhongList;
    @BindView(R.id.live_main_add_share)
    LinearLayout liveMainAddShare;
    @BindView(R.id.live_main_add_video)
    LinearLayout liveMainAddVideo;
    @BindView(R.id.live_meiyan)
    LinearLayout liveMeiyan;
    @BindView(R.id.live_Signin)
    LinearLayout liveSignin;
    @BindView(R.id.live_main_add_more)
    LinearLayout liveMainAddMore;
    private FanService fanService;
    private PraiseService praiseService;

    private Handler mHandler;
    private Handler mPollHandler;
    private Polling mPolling;
    private Handler mSubThreadHandler;
    private EffectFragment mEffectFragment;
    private ByteDancePlugin mByteDancePlugin;
    /**
     * The volatile reference makes a replaced list visible to other threads without locking.
     * CopyOnWriteArrayList lets readers iterate while the list is being changed, because each
     * write copies the array.
     */
    private volatile CopyOnWriteArrayList<ProcessType> mProcessTypes;
    private CheckinpopupboxPop mCheckinpopupboxPop;
    private SigninrulesPop mSigninrulesPop;
    private int signMaxPoint;
    private int signMinPoint;
    private UserInfoPop userPop;
    private IWXAPI wxApi;
    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView cameraPreviewSurfaceView;
    private List<LivePeopleListModel> livePeopleList;
    private List<LivePeopleListModel> livePeopleMoreList;
    private PeopleListAdapter myPeopleListAdapter;
    private PeopleMoreListViewAdapter myPeopleMoreListAdapter;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    boolean isLivecontinue;
    @BindView(R.id.iv_gift_big)
    ImageView ivGiftBig;
    @BindView(R.id.ll_gift_container)
    LinearLayout mGiftContainer;
    private String mTimes;
    private String mDuration;
    private Switcher mSwitcher = new Switcher();
    private List<String> mQdlist = new ArrayList<>();
    private boolean mIsPictureStreaming = false;
    private boolean isOpenAudio = true;
    private String mLiveType = "1";
    private String mLiveImageUrl = "";
    @BindView(R.id.live_room_state)
    TextView liveRoomState;
    @BindView(R.id.live_room_id)
    TextView liveRoomIdTv;
    @BindView(R.id.live_yuyin_bg)
    LinearLayout liveYuyinBg;
    @BindView(R.id.live_yuyin)
    LinearLayout liveYuyin;
    @BindView(R.id.sumgoods)
    TextView sumgoods;
    @BindView(R.id.goodssum)
    TextView goodssum;


    private String liveRoomId;
    private int visibleItemCount;
    //聊天室商品推荐
    @BindView(R.id.goodscount)
    TextView goodscount;
    @BindView(R.id.coin_total_val)
    TextView coinTotalVal;
    private List<LiveShopList> shopLists = new ArrayList<>();

    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_list)
    RelativeLayout goodsList;
    @BindView(R.id.explain)
    LinearLayout explain;
    @BindView(R.id.shop_list)
    LinearLayout shopList;
    @BindView(R.id.anchor_live_shop_list_view)
    ListView anchorLiveShopListView;
    @BindView(R.id.close_goods_list)
    TextView closeGoodsList;
    @BindView(R.id.explain_goods_img)
    ImageView explainGoodsImg;
    @BindView(R.id.explain_goods_price)
    TextView explainGoodsPrice;
    @BindView(R.id.before_price)
    TextView beforePrice;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.zx_list)
    RelativeLayout zx_list;
    @BindView(R.id.zx_list_view)
    ListView zx_list_view;

    private String mLiveSignAmount = "0";
    private String mQdliveType = "";
    private boolean Switch = true;

    private SendPacketListAdapter sendPacketListAdapter;

    @BindView(R.id.cl_send_packet)
    ConstraintLayout cl_send_packet;

    @BindView(R.id.btn_send_packet)
    Button btn_send_packet;

    @BindView(R.id.zl_list)
    RelativeLayout zl_list;

    @BindView(R.id.cl_send_packet_list)
    ConstraintLayout cl_send_packet_list;

    @BindView(R.id.rv_send_packet_list)
    RecyclerView rv_send_packet_list;

    private List<SendPacketListModel> sendPacketListModelList;

    private SendPacketListModel selectedModel;

    @BindView(R.id.hbEt)
    EditText hbEted;

    @BindView(R.id.hbEt2)
    EditText hbEted2;

    @BindView(R.id.hidden_onceState)
    TextView hidden_onceState;

    @BindView(R.id.hidden_unit)
    TextView hidden_unit;

    @BindView(R.id.hidden_productId)
    TextView hidden_productId;

    //抢红包ui
    @BindView(R.id.iv_redpacket_take_q)
    ImageView iv_redpacket_take_q;

    @BindView(R.id.red_packet_img_layout)
    ConstraintLayout redPacketImgLayout;

    @BindView(R.id.redpacket_head_img)
    ImageView redpacketHeadImg;

    @BindView(R.id.red_packet_cnt_btn)
    Button redPacketCntBtn;

    @BindView(R.id.red_packet_leftTimer)
    TextView redPacketLeftTimerView;

    /**
     * A CountDownTimer keeps ticking until cancel() is called. It does not stop when the activity
     * goes away.
     */
    private CountDownTimer redPacketLeftTimer;

    @BindView(R.id.iv_multiple_0)
    ImageView iv_multiple_0;

    @BindView(R.id.iv_multiple_1)
    ImageView iv_multiple_1;

    private int multipleFlag;

    @BindView(R.id.to_charge_pop_layout)
    ConstraintLayout toChargePopLayout;

    private String picLiveBgFilePath;

    private CircleTextProgressbar redpacketProgress;
    @BindView(R.id.redpacket_progress_close_img)
    ImageView redpacketProgressCloseImg;
    @BindView(R.id.redpacket_progress_icon)
    ImageView redpacket_progress_icon;

    /**
     * These are boxed Longs, so they are null until assigned, and unboxing a null value throws
     * NullPointerException.
     */
    private Long redpacketId;
    private Long latestTakeRedpacketId;
    /**
     * RxJava subscriptions keep delivering until they are disposed.
     */
    Disposable redPGifDisposable;
    Disposable bigGifDisposable;
    private List<RedPacketCanTakeResponse> redpacketCantakeList;
    @BindView(R.id.redpacket_username_val)
    TextView redpacketUsernameVal;
    @BindView(R.id.redpacket_coin_val)
    TextView redpacketCoinVal;
    @BindView(R.id.redpacket_template_layout)
    ConstraintLayout redpacketTemplateLayout;
    @BindView(R.id.redpacket_wait_layout)
    ConstraintLayout redpacketWaitLayout;
    @BindView(R.id.redpacket_take_no_layout)
    ConstraintLayout redpacketTakeNoLayout;
    @BindView(R.id.redpacket_take_yes_layout)
    ConstraintLayout redpacketTakeYesLayout;
    @BindView(R.id.redpacket_take_list_layout)
    ConstraintLayout redpacketTakeListLayout;
    @BindView(R.id.redpacket_item01_layout)
    ConstraintLayout redpacketItem01Layout;
    @BindView(R.id.redpacket_item01_coin_cnt)
    TextView redpacketItem01CoinCnt;
    @BindView(R.id.redpacket_item01_people_cnt_label)
    TextView redpacketItem01PeopleCntLabel;
    @BindView(R.id.redpacket_item01_people_cnt_val)
    TextView redpacketItem01PeopleCntVal;
    @BindView(R.id.redpacket_item02_layout)
    ConstraintLayout redpacketItem02Layout;
    @BindView(R.id.redpacket_item02_coin_cnt)
    TextView redpacketItem02CoinCnt;
    @BindView(R.id.redpacket_item02_people_cnt_label)
    TextView redpacketItem02PeopleCntLabel;
    @BindView(R.id.redpacket_item02_people_cnt_val)
    TextView redpacketItem02PeopleCntVal;
    @BindView(R.id.redpacket_item03_layout)
    ConstraintLayout redpacketItem03Layout;
    @BindView(R.id.redpacket_item03_coin_cnt)
    TextView redpacketItem03CoinCnt;
    @BindView(R.id.redpacket_item03_people_cnt_label)
    TextView redpacketItem03PeopleCntLabel;
    @BindView(R.id.redpacket_item03_people_cnt_val)
    TextView redpacketItem03PeopleCntVal;
    @BindView(R.id.redpacket_take_list_rc)
    RecyclerView redpacketTakeListRc;
    @BindView(R.id.redpacket_yes_coin_val)
    TextView redpacketYesCoinVal;

    private int redpacketTemplateMinute;
    private int redpacketTemplateIndex = 1;
    @BindView(R.id.redpacket_template_user_coin)
    TextView redpacketTemplateUserCoin;
    @BindView(R.id.redpacket_template_now_type)
    ImageView redpacketTemplateNowTypeView;
    @BindView(R.id.redpacket_template_minute_type)
    ImageView redpacketTemplateMinuteTypeView;
    @BindView(R.id.redpacket_template_now_type2)
    ImageView redpacketTemplateNowTypeView2;
    @BindView(R.id.redpacket_template_minute_type2)
    ImageView redpacketTemplateMinuteTypeView1;

    private CoinTemplateVO coinTemplateVO;
    @BindView(R.id.coin_template_view)
    RecyclerView coinTemplateView;
    @BindView(R.id.coin_layout)
    ConstraintLayout coinLayout;
    @BindView(R.id.coin_parent)
    ConstraintLayout coinParent;
    @BindView(R.id.coin_confirm_layout)
    ConstraintLayout coinConfirmLayout;
    private float ktotal = 0.0F;
    private float ttotal = 0.0F;
    /**
     * BigDecimal keeps coin sums exact in decimal, unlike the float totals above. valueOf(0L)
     * starts at scale 0.
     */
    private BigDecimal totalCoin = BigDecimal.valueOf(0L);

    // Refreshes audience, praise count and live state every 5 seconds unless paused
    private class Polling implements Runnable {
        @Override
        public void run() {
            // Pausing skips the three requests but keeps the 5 s schedule, so polling resumes on
            // the next tick after isPause is cleared.
            if (!isPause) {
                getPeople();
                getPraise();
                checkLiveIsOpen();
            }
            // Setting mPollHandler to null is the only stop condition here. The loop ends after
            // the current run.
            if (mPollHandler != null) {
                mPollHandler.postDelayed(this, 5000);
            }
        }
    }
}
