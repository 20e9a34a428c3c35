/*
 * Runs the broadcaster's screen of a live room. It prepares MediaStreamingManager for camera or
 * still-picture publishing, asks the server to open the room, and after a three-second countdown
 * starts a background Polling loop that refreshes the audience, the praise count and the live
 * state every five seconds. Server work takes two paths: HttpManager post APIs that report to the
 * HttpOnNextListener fields, and Retrofit calls on the services built in initService, which must
 * run before any method that uses them. Chat-room CMD messages feed gift animations, red packets
 * and product explanations. Red-packet state is shared through redpacketCantakeList, redpacketId
 * and the ktotal/ttotal totals, and onDestroy releases the streaming manager, the looper threads,
 * the timers and the gif subscriptions.
 */
package com.app.ailebo.activity.live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.app.ailebo.activity.live.adapter.LiveShopListViewAdapter;
import com.app.ailebo.activity.live.adapter.PeopleListAdapter;
import com.app.ailebo.activity.live.adapter.PeopleMoreListViewAdapter;
import com.app.ailebo.activity.live.adapter.RedpacketListAdapter;
import com.app.ailebo.activity.live.adapter.SendPacketListAdapter;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.callback.Callback_initialization;
import com.app.ailebo.activity.live.fragment.EffectFragment;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.activity.live.model.LiveShopList;
import com.app.ailebo.activity.live.ui.LiveMorePop;
import com.app.ailebo.activity.live.view.BFPopWindow;
import com.app.ailebo.activity.live.view.CameraPreviewFrameView;
import com.app.ailebo.activity.live.view.CheckinpopupboxPop;
import com.app.ailebo.activity.live.view.CloseLiveDialog;
import com.app.ailebo.activity.live.view.SigninrulesPop;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.base.util.FileManager;
import com.app.ailebo.base.util.LoadResourcesTask;
import com.app.ailebo.base.util.LuBanUtil;
import com.app.ailebo.base.view.CountDownView;
import com.app.ailebo.base.view.UserInfoPop;
import com.app.ailebo.component.circle.CircleTextProgressbar;
import com.app.ailebo.component.gift.AnimMessage;
import com.app.ailebo.component.gift.LPAnimationManager;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.hx.widget.PeriscopeLayout;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.app.ailebo.pojo.CoinOrderResponse;
import com.app.ailebo.pojo.CoinTemplateResponse;
import com.app.ailebo.pojo.CoinTemplateVO;
import com.app.ailebo.pojo.GiftHxResponse;
import com.app.ailebo.pojo.LiveInfoResponse;
import com.app.ailebo.pojo.MineInfoResponse;
import com.app.ailebo.pojo.RedPacketCanTakeResponse;
import com.app.ailebo.pojo.RedPacketTemplateResponse;
import com.app.ailebo.pojo.RedpacketTakeListResponse;
import com.app.ailebo.pojo.RedpacketTakeResponse;
import com.app.ailebo.service.app.FanService;
import com.app.ailebo.service.app.PraiseService;
import com.app.ailebo.service.reward.MineService;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.service.reward.RewardService;
import com.app.ailebo.util.CallUtil;
import com.app.ailebo.wxapi.WechatPayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dortania.common.luban.OnCompressListener;
import com.dortania.common.util.FileUtil;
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
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.http.ServiceManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.CheckLiveClassifyPostApi;
import com.dortania.netdata.postapi.CloseLiveClassifyPostApi;
import com.dortania.netdata.postapi.GetExplainItemPostApi;
import com.dortania.netdata.postapi.GetGrantkickRoomPostApi;
import com.dortania.netdata.postapi.GetLivePeopleMoreListPostApi;
import com.dortania.netdata.postapi.GetShopListPostApi;
import com.dortania.netdata.postapi.GetSilenceCheckPostApi;
import com.dortania.netdata.postapi.GetSilenceRoomCancelPostApi;
import com.dortania.netdata.postapi.GetSilenceRoomPostApi;
import com.dortania.netdata.postapi.LiveTypePostApi;
import com.dortania.netdata.postapi.OpemLiveClassifyPostApi;
import com.dortania.netdata.postapi.SendPacketListPostApi;
import com.dortania.netdata.postapi.StartPrelivePostApi;
import com.dortania.netdata.postapi.StopPrelivePostApi;
import com.dortania.netdata.postapi.getLivePeopleListPostApi;
import com.dortania.netdata.responsedata.CloseLiveResponse;
import com.dortania.netdata.responsedata.GetCmdMessageResponseData;
import com.dortania.netdata.responsedata.GetExplainItemResponseData;
import com.dortania.netdata.responsedata.GetShopListResponseData;
import com.dortania.netdata.responsedata.LivePeopleListResponse;
import com.dortania.netdata.responsedata.LivePollingResponse;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;
import com.dortania.netdata.responsedata.model.SendPacketListModel;
import com.dortania.netdata.responsedata.model.ShopListModel;
import com.dortania.netdata.responsedata.model.UserInfo;
import com.example.liangmutian.mypicker.DataPickerDialog;
import com.google.gson.Gson;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.bytedanceplugin.effectsdk.BytedEffectConstants;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.tencent.mm.opensdk.modelpay.PayReq;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.apache.commons.collections.CollectionUtils;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Anchor side of a live room: camera streaming, audience and praise polling,
 * red packets, sign-in and shop goods.
 *
 * Anchor side of a live room. One click handler drives the audience and helper lists, sign-in, red
 * packet sending and lists, and the coin purchase popups.
 */
public class AnchorLiveActivity extends BaseLiveActivity implements StreamingStateChangedListener, StreamStatusCallback, AudioSourceCallback, StreamingSessionListener, LoadResourcesTask.ILoadResourcesCallback, Barrage_callback {
    private static final String DST_FOLDER = "resource";
    /**
     * Names both HandlerThreads, the one made in onCreate and the one made in startLiveInit, and
     * tags the streaming-state log lines.
     */
    private String TAG = "StreamingByCameraActivity";
    //实时流
    private StreamingProfile mProfile;
    /**
     * Becomes true once SigninrulesPop reports a sign-in configuration through its share callback;
     * nothing in this class sets it back to false.
     */
    private boolean mSigninrules;
    /**
     * Created once in initQiniu and reused for every background-image upload; uploadYuYinBgImg
     * skips the upload while it is null.
     */
    private UploadManager uploadManager;
    /**
     * Upload token read from the "update_cert" intent extra and passed as the token argument of
     * UploadManager.put when an audio background is uploaded.
     */
    private String update_cert;
    /**
     * Holds the face-beauty setting last changed by the beauty-level slider; the whiten and redden
     * sliders read their own local copy from camerasetting instead.
     */
    public CameraStreamingSetting.FaceBeautySetting fbSetting;
    @BindView(R.id.state_holder)
    TextView stateHolder;
    /**
     * Retrofit clients for coin templates, coin orders, balance and red packets, created in
     * initService; any call through them has to come after initService has run in onCreate.
     */
    private RewardService rewardService;
    private MineService mineService;
    //红包
    private RedPacketService redPacketService;
    /**
     * Publish URL from the intent; when it is empty onCreate skips init, so no streaming manager
     * exists for this screen.
     */
    private String liveUrl;
    /**
     * Identifies this live session in the polling, audience, praise, sign-in, start, stop, kick
     * and silence requests, and is handed to LiveFinishActivity when the live ends.
     */
    private String liveKey;
    /**
     * Uses the sent-packet list only to size the badge: a non-empty row shows cl_send_packet with
     * the number of packets, so three rows show "3", while a null or empty row hides it. The outer
     * code must be 1 before anything is read, and an inner result code other than "1" shows the
     * server message.
     */
    HttpOnNextListener sendPacketCountListener = new HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>>() {
        @Override
        @SuppressLint("ResourceType")
        public void onNext(BaseResultEntity<List<SendPacketListModel>> t) {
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
     * Handles the same sent-packet request when the anchor opens the panel: the list is replaced,
     * an existing selectedModel is kept, otherwise the first row becomes selected so the hand-list
     * button has a packet to query, and the panel is shown. An empty row leaves the panel closed
     * with no message.
     */
    HttpOnNextListener sendPacketListListener = new HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>>() {
        @Override
        @SuppressLint("ResourceType")
        public void onNext(BaseResultEntity<List<SendPacketListModel>> t) {
            if (t.getCode() == 1 ){
                if( t.getResult().getCode().equals("1")){
                    if(t.getRow()!=null && t.getRow().size()>0){
                        sendPacketListModelList = t.getRow();
                        // selectedModel is cleared when the list panel closes, so each fresh
                        // opening starts on the first packet again.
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

    /***点赞动画***/
    /**
     * Adds a heart only while the activity is not finishing, then schedules itself again every 500
     * ms.
     */
    // Adds a floating heart every 500 ms while the activity is alive
    private class ZanSwitcher implements Runnable {
        @Override
        public void run() {
            if (!AnchorLiveActivity.this.isFinishing()) {
                periscopeLayout.addHeart();
            }
            getHandler().postDelayed(this, 500L);
        }
    }
    /**
     * Created lazily by showPraise and removed from the main handler in onDestroy, which ends the
     * 500 ms heart loop.
     */
    private ZanSwitcher mZanSwitcher;
    public static final String TAGS = "DeviceTypeRuntimeCheck";
    /**
     * Owns capture and publishing; created in init, paused, destroyed and set to null in
     * onDestroy. Delayed work re-checks it for null because it can run after that point.
     */
    private MediaStreamingManager mMediaStreamingManager;
    /**
     * Camera and face-beauty configuration given to prepare; the beauty popup reads its
     * FaceBeautySetting back to change one value at a time.
     */
    private CameraStreamingSetting camerasetting;
    /**
     * Id of an announced live passed in the intent; startPrelive and stopPreLive send nothing when
     * it is empty.
     */
    private String preliveId;
    /**
     * Set in startLiveInit; while it is true, both the close button and the back key ask for
     * confirmation and end the live on the server instead of simply finishing.
     */
    private boolean isStartLive;
    /**
     * Set in onPause and onRestart and cleared in onResume; Polling skips its three requests while
     * it is true but keeps rescheduling itself.
     */
    private boolean isPause;
    private boolean isrefreshImg;
    /**
     * Set when the gallery crop starts and cleared on success, failure or cancel of the pick.
     */
    boolean isChoosePhoto;
    /**
     * False only until the first onResume, which calls resume() on the manager; every later
     * onResume calls startStreaming instead.
     */
    boolean isHasResume;
    private RelativeLayout Re_View;
    /**
     * Chat room returned by joinChatRoom in startLiveInit; null until that call succeeds.
     */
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

    /**
     * Main-looper handler created lazily by getHandler; it carries the heart loop and the
     * CMD-driven UI posts.
     */
    private Handler mHandler;
    /**
     * Runs Polling on the HandlerThread started in startLiveInit; onDestroy quits that looper,
     * which ends the polling loop.
     */
    private Handler mPollHandler;
    private Polling mPolling;
    /**
     * Handler on the thread started in onCreate, used only by startStreamingInternal to delay
     * streaming restarts; onDestroy quits its looper.
     */
    private Handler mSubThreadHandler;
    private EffectFragment mEffectFragment;
    private ByteDancePlugin mByteDancePlugin;
    /**
     * Created empty in initByteDanceEffect; the volatile reference to a copy-on-write list lets
     * another thread read the current list without locking.
     */
    private volatile CopyOnWriteArrayList<ProcessType> mProcessTypes;
    private CheckinpopupboxPop mCheckinpopupboxPop;
    private SigninrulesPop mSigninrulesPop;
    /**
     * Sign-in point limits read by mliveInfo and passed to SigninrulesPop; both stay 0 if the
     * room-info request has not answered or has failed.
     */
    private int signMaxPoint;
    private int signMinPoint;
    /**
     * The user card opened last. getSilenceCheckPostListener writes the silence state into it, so
     * showUserInfo creates it before calling bannedDetail.
     */
    private UserInfoPop userPop;
    private IWXAPI wxApi;
    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView cameraPreviewSurfaceView;
    /**
     * Backs the horizontal audience strip; created on the first poll reply, then cleared and
     * refilled on each later one so the adapter keeps the same list object.
     */
    private List<LivePeopleListModel> livePeopleList;
    /**
     * Backs the full audience list; page 1 replaces its contents and later pages append to it.
     */
    private List<LivePeopleListModel> livePeopleMoreList;
    private PeopleListAdapter myPeopleListAdapter;
    private PeopleMoreListViewAdapter myPeopleMoreListAdapter;
    /**
     * Set from the chosen orientation in onCreate, 720 by 1280 for portrait and 1280 by 720 for
     * landscape, and passed to init as the preferred encoding size; init then overwrites both
     * fields with the display size. If the orientation text matches neither value, both are still
     * 0 when init receives them.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * True when the anchor returns to a live that is already running; onCreate then starts polling
     * at once instead of waiting for the start button and countdown.
     */
    boolean isLivecontinue;
    @BindView(R.id.iv_gift_big)
    ImageView ivGiftBig;
    @BindView(R.id.ll_gift_container)
    LinearLayout mGiftContainer;
    /**
     * Sign-in settings stored by the SigninrulesPop callback and sent by startLive; they are null
     * until the anchor configures sign-in.
     */
    private String mTimes;
    private String mDuration;
    /**
     * A single shared instance, so removeCallbacks can cancel a pending switch before a new one is
     * posted.
     */
    private Switcher mSwitcher = new Switcher();
    /**
     * Sign-in type labels filled in onCreate; the picker shows them in this order and the chosen
     * label is passed on as text.
     */
    private List<String> mQdlist = new ArrayList<>();
    /**
     * True while a still picture is published instead of camera frames; only
     * togglePictureStreaming flips it, and while it is true the READY state does not start
     * streaming and the camera flip and beauty menu items only toast.
     */
    private boolean mIsPictureStreaming = false;
    private boolean isOpenAudio = true;
    /**
     * "1" means video and "2" means audio with a background picture; liveType sends it, and
     * polling, the more-menu switch, the live_yuyin button and a finished upload change it.
     */
    private String mLiveType = "1";
    /**
     * Upload key or server image address of the audio background; liveType sends only
     * FileUtil.getFileName of it, not the full value.
     */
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


    /**
     * Chat-room id from the intent; used to join the room, returned by getRoomHXID, and sent with
     * the red-packet, sent-list and explanation requests.
     */
    private String liveRoomId;
    /**
     * Number of rows visible at the last scroll event; the load-more step uses it to scroll the
     * list back after a page is added.
     */
    private int visibleItemCount;
    //聊天室商品推荐
    @BindView(R.id.goodscount)
    TextView goodscount;
    @BindView(R.id.coin_total_val)
    TextView coinTotalVal;
    /**
     * Rebuilt from scratch on every shop-list reply; the list adapter is created over it each
     * time.
     */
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

    /**
     * Sign-in amount sent by startLive; "0" until SigninrulesPop reports a value.
     */
    private String mLiveSignAmount = "0";
    /**
     * Sign-in type sent by startLive and passed to LiveMorePop; empty until configured.
     */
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

    /**
     * Packet whose hand list the anchor wants to see; null means none is chosen and the hand-list
     * button shows a hint instead of loading.
     */
    private SendPacketListModel selectedModel;

    /**
     * Coin amount field; the template send button copies the chosen template's coin count into it
     * before the common send path reads it.
     */
    @BindView(R.id.hbEt)
    EditText hbEted;

    /**
     * Packet count field; the template send button copies the template's count into it without the
     * leading "×".
     */
    @BindView(R.id.hbEt2)
    EditText hbEted2;

    @BindView(R.id.hidden_onceState)
    TextView hidden_onceState;

    /*隐藏的 unitid*/
    @BindView(R.id.hidden_unit)
    TextView hidden_unit;

    /*隐藏的 productId*/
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
     * Countdown to the earliest packet's begin time; refreshCanTakeRedacketList replaces or
     * cancels it and onDestroy cancels it.
     */
    private CountDownTimer redPacketLeftTimer;

    @BindView(R.id.iv_multiple_0)
    ImageView iv_multiple_0;

    //红包发送选择
    @BindView(R.id.iv_multiple_1)
    ImageView iv_multiple_1;

    /**
     * 0 or 1 from the two radio buttons, sent with give; refreshSendRedPStatue puts it back to 0.
     */
    private int multipleFlag;

    @BindView(R.id.to_charge_pop_layout)
    ConstraintLayout toChargePopLayout;

    /**
     * Path of the compressed local background picture; while it is null, picture streaming uses
     * the bundled audio background resource.
     */
    private String picLiveBgFilePath;

    /**
     * Looked up by id in initRedPacket rather than bound; its ring counts a five-minute wait
     * before the earliest packet becomes takeable.
     */
    private CircleTextProgressbar redpacketProgress;
    @BindView(R.id.redpacket_progress_close_img)
    ImageView redpacketProgressCloseImg;
    //红包显示
    @BindView(R.id.redpacket_progress_icon)
    ImageView redpacket_progress_icon;

    /**
     * Id of the packet shown in the wait panel, set by refreshRedpacketProgress; the take icon's
     * click sends this id.
     */
    private Long redpacketId;
    /**
     * Copied from redpacketId when a packet becomes takeable; both hand-list buttons in the result
     * panels load this packet's takers.
     */
    private Long latestTakeRedpacketId;
    Disposable redPGifDisposable;
    Disposable bigGifDisposable;
    /**
     * Packets the room can still take, kept sorted by begin time; the first entry drives the badge
     * count, the countdown and the wait panel.
     */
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
    //红包列表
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
    /**
     * Kept so the next successful list load can remove it before adding a new one, instead of
     * stacking gaps.
     */
    private RecyclerView.ItemDecoration redpacketTakeListDecoration;
    @BindView(R.id.redpacket_yes_coin_val)
    TextView redpacketYesCoinVal;

    /**
     * 0 for sending now and 5 for the delayed option; both radio pairs in the two panels write
     * this one field, so the last tap in either wins.
     */
    private int redpacketTemplateMinute;
    /**
     * Which of the three template cards (1 to 3) is chosen; starts at 1, the first card.
     */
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

    /**
     * Template chosen in the coin grid; its id is sent when ordering and its price fills the
     * confirm panel.
     */
    private CoinTemplateVO coinTemplateVO;
    @BindView(R.id.coin_template_view)
    RecyclerView coinTemplateView;
    @BindView(R.id.coin_layout)
    ConstraintLayout coinLayout;
    @BindView(R.id.coin_parent)
    ConstraintLayout coinParent;
    @BindView(R.id.coin_confirm_layout)
    ConstraintLayout coinConfirmLayout;
    /**
     * Coins taken in the current run of grabs, summed as floats; it goes back to 0 when the
     * success panel is closed, the hand list opens or a redpacket_minus message arrives.
     */
    private float ktotal = 0.0F;
    /**
     * Copy of ktotal after a successful take; a later rejected take reads it to pick the success
     * or no-luck panel and then resets it to 0.
     */
    private float ttotal = 0.0F;
    /**
     * BigDecimal keeps coin sums exact in decimal, unlike the float totals above. valueOf(0L)
     * starts at scale 0.
     * Starts at 0 and is only refreshed through refreshTotalCoin(). Until then, any send with
     * coinCnt of 1 or more opens the recharge popup.
     */
    private BigDecimal totalCoin = BigDecimal.valueOf(0L);

    /**
     * Runs on the HandlerThread looper created in startLiveInit, not on the main thread. While
     * isPause is set, the three refreshes are skipped but the loop keeps rescheduling itself.
     */
    // Refreshes audience, praise count and live state every 5 seconds unless paused
    private class Polling implements Runnable {
        @Override
        public void run() {
            if (!isPause) {
                getPeople();
                getPraise();
                checkLiveIsOpen();
            }
            if (mPollHandler != null) {
                mPollHandler.postDelayed(this, 5000);
            }
        }
    }

    /**
     * After the server stores the mode, one poll runs at once so audioImg follows the server's
     * answer; an error only hides the loading indicator.
     */
    HttpOnNextListener liveTypeListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            checkLiveIsOpen();

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
        }
    };
    /**
     * Handles each poll reply: inner code "1" syncs the audio or video mode, "2" means the live
     * was ended and "3" that it was banned. Other codes change nothing, and the outer code must be
     * 1.
     */
    HttpOnNextListener checkLiveClassifyListener = new HttpOnNextListener<BaseResultEntity<LivePollingResponse>>() {
        @Override
        public void onNext(final BaseResultEntity<LivePollingResponse> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1") && baseResultEntity.getRow() != null) {
                    if (baseResultEntity.getRow().getType().equals("2")) {
                        mLiveType = "2";
                        mLiveImageUrl = baseResultEntity.getRow().getImage_url();
                        // Returning when audioImg is already shown keeps every five-second poll
                        // from reloading the same picture, so a new image_url only takes effect on
                        // the switch into audio mode.
                        if (audioImg.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        audioImg.setVisibility(View.VISIBLE);
                        // An empty address, or one whose file name is empty, falls back to the
                        // bundled audio background.
                        if (!TextUtils.isEmpty(baseResultEntity.getRow().getImage_url()) && !FileUtil.getFileName(baseResultEntity.getRow().getImage_url()).equals("")) {
                            Glide.with(getContext()).load(baseResultEntity.getRow().getImage_url()).into(audioImg);
                        } else {
                            audioImg.setImageDrawable(getResources().getDrawable(R.drawable.audio_live_bg));
                        }
                    } else {
                        mLiveType = "1";
                        if (audioImg.getVisibility() == View.GONE) {
                            return;
                        }
                        audioImg.setVisibility(View.GONE);
                    }
                }
                if (baseResultEntity.getResult().getCode().equals("2") || baseResultEntity.getResult().getCode().equals("3")) {
                    // Posted to the main looper because the toast and the delayed close or
                    // navigation touch the UI.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (baseResultEntity.getResult().getCode().equals("2")) {
                                ToastUtil.showToast(getContext(), "直播结束");
                                // closeLive runs 200 ms later through the preview view, then
                                // closeLiveClassifyListener opens the summary screen.
                                cameraPreviewSurfaceView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        closeLive();
                                    }
                                }, 200);
                            } else {
                                ToastUtil.showToast(getContext(), "直播被禁止");
                                cameraPreviewSurfaceView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.setClass(getContext(), HomeActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 200);
                            }
                        }
                    });

                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };
    /**
     * Index of the last visible row of the full audience list, updated on every scroll event.
     */
    private int visibleLastIndex = 0;
    /**
     * 1-based page of the full audience list; reset to 1 whenever the list is opened and increased
     * by the load-more step.
     */
    int peoplepage = 1;
    /**
     * Page 1 replaces the list and later pages append, so peoplepage has to hold the requested
     * page when the reply arrives; a null data row leaves the list unchanged.
     */
    HttpOnNextListener getPeopleMoreListListener = new HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePeopleListResponse> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    if (resultEntity.getRow().getData() != null) {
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
     * Handles the audience poll: refills the face strip and formats the head count.
     */
    HttpOnNextListener getPeopleListListener = new HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePeopleListResponse> resultEntity) {
            Logger.d("获取直播间人数:");
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    List<LivePeopleListModel> peopleList = resultEntity.getRow().getData();
                    // The list is created on the first reply and cleared afterwards rather than
                    // replaced, because the adapter holds this same object.
                    if (livePeopleList == null) {
                        livePeopleList = new ArrayList<>();
                    } else {
                        livePeopleList.clear();
                    }
                    livePeopleList.addAll(peopleList);
                    // The adapter, its horizontal layout manager and the click observer are built
                    // only on the first successful reply; later replies just notify the adapter.
                    if (myPeopleListAdapter == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        myPeopleListAdapter = new PeopleListAdapter(livePeopleList);
                        // Tapping a face opens the user card with level "2" and no source, so
                        // dismissing it does not reopen the full list.
                        myPeopleListAdapter.setObserver((view, info) -> {
                            LiveRoomMessage msg = new LiveRoomMessage();
                            msg.setUser_id(info.getUser_id());
                            msg.setNickname(info.getNickname());
                            msg.setLevel("2");
                            msg.setHead_url(info.getIcon());
                            showUserInfo(msg, info.getHx_uuid(), info.getPhone());
                        });
                        liveMainGuanzhongList.setLayoutManager(linearLayoutManager);
                        liveMainGuanzhongList.setAdapter(myPeopleListAdapter);
                    } else {
                        myPeopleListAdapter.notifyDataSetChanged();
                    }

                    // Below 1000 the count is shown as is; from 1000 to 9999 in thousands with
                    // "k", and from 10000 in ten-thousands with "w", one decimal place with
                    // rounding mode 4 (ROUND_HALF_UP). Example: 1250 divides to 1.25 and shows
                    // "1.3k"; 23456 divides to 2.3456 and shows "2.3w".
                    int count = Integer.valueOf(resultEntity.getRow().getPcount());

                    if (count < 1000) {
                        liveMainGuanzhongCount.setText("" + count);
                    } else if (count >= 1000 && count < 10000) {
                        BigDecimal a = new BigDecimal(count);
                        BigDecimal b = new BigDecimal(1000);
                        liveMainGuanzhongCount.setText(a.divide(b).setScale(1, 4) + "k");
                    } else if (count >= 10000) {
                        BigDecimal a = new BigDecimal(count);
                        BigDecimal b = new BigDecimal(10000);
                        liveMainGuanzhongCount.setText(a.divide(b).setScale(1, 4) + "w");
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
     * Only a successful kick shows the server's message; other codes and errors show nothing to
     * the anchor.
     */
    HttpOnNextListener kickRoomListListener = new HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePeopleListResponse> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {

                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());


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
     * Fills the open user card with the user's silence state; hideLoading runs on both success and
     * error.
     */
    HttpOnNextListener getSilenceCheckPostListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    // The row is turned into text and parsed, so only "true" in any letter case
                    // marks the user as silenced; null or any other value reads as not silenced.
                    boolean striker = Boolean.parseBoolean(resultEntity.getRow() + "");
                    userPop.setJinYanStatus(striker);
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
     * Silence reply: success toasts, another inner code shows the server message, and a network
     * error shows a fixed failure toast.
     */
    HttpOnNextListener getSilenceRoomListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "禁言成功");
                } else {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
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
     * Cancel-silence reply, handled the same way as the silence reply above with its own texts.
     */
    HttpOnNextListener getSilenceRoomCancelListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "取消禁言成功");
                } else {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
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
     * The server accepted the start. The countdown's finish callback is set before start(3), so
     * when it ends polling and the chat room begin and a pending announced live is marked as
     * started; the mode is sent at once.
     */
    HttpOnNextListener openLiveClassifyListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            hideLoading();
            liveCountdownView.setCallBack(new CountDownView.Callback() {
                @Override
                public void finish() {
                    startLiveInit();
                    startPrelive();
                }
            });
            liveType(mLiveType, mLiveImageUrl);
            liveCountdownView.start(3);
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "开启直播间失败");
            // A failed start closes this screen with a toast.
            finish();

        }
    };

    /**
     * Ending succeeded: the summary screen gets liveKey plus the server's play time and audience
     * count, and this screen finishes.
     */
    HttpOnNextListener closeLiveClassifyListener = new HttpOnNextListener<BaseResultEntity<CloseLiveResponse>>() {
        @Override
        public void onNext(BaseResultEntity<CloseLiveResponse> baseResultEntity) {
            hideLoading();
            Intent i = new Intent();
            i.setClass(getContext(), LiveFinishActivity.class);
            i.putExtra("live_key", liveKey);
            i.putExtra("time", baseResultEntity.getRow().getPlay_time());
            i.putExtra("count", baseResultEntity.getRow().getPcount());
            startActivity(i);
            finish();

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "关闭直播间失败");
            // The screen also finishes on error, only without the summary.
            finish();
        }
    };
    /**
     * Shop-list reply: fills the goods counters, the explanation card and the goods list. Any
     * exception while reading the row shows zero goods instead.
     */
    HttpOnNextListener shopListListener=new HttpOnNextListener<BaseResultEntity<GetShopListResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetShopListResponseData> resultEntity) {
            if (resultEntity.getResult().getCode().equals( "1")){
                Gson gson = new Gson();
                Log.e("success","成功");
                try{
                    // The row is written back to JSON and read as GetShopListResponseData, giving
                    // a typed object whatever generic type Gson produced for the row.
                    GetShopListResponseData t = gson.fromJson(gson.toJson(resultEntity.getRow()), GetShopListResponseData.class);
                    List<ShopListModel> list=t.getData();
                    goodssum.setText(""+list.size());
                    sumgoods.setText("共"+list.size()+"件商品");
                    shopLists.clear();
                    for (int i=0;i<list.size();i++){
                        /*保存直播中的商品信息*/

                        if (list.get(i).getZhiboState()!=null&&list.get(i).getZhiboState().equals("1"))
                        {
                            // An item with zhiboState "1" is being explained: its picture, price
                            // and ids fill the card and the hidden fields that the card's click
                            // reads. When several items carry "1", the last one in the list wins.
                            Glide.with(getContext()).load(list.get(i).getImgUrl()).asBitmap().into(explainGoodsImg);
                            explainGoodsPrice.setText("￥"+list.get(i).getPriceZhibo());
                            hidden_productId.setText(list.get(i).getProductId().toString());
                            hidden_unit.setText(list.get(i).getUnitId().toString());
                            explain.setVisibility(View.VISIBLE);
                        }
                        // Each model is copied field by field into a LiveShopList, the type the
                        // list adapter takes.
                        LiveShopList liveShopList=new LiveShopList(
                                list.get(i).getCommissionPercent(),
                                list.get(i).getImgUrl(),
                                list.get(i).getName(),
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
                        shopLists.add(liveShopList);

                    }
                    // A new adapter is built on each reply over the refilled shopLists.
                    LiveShopListViewAdapter shopListAdapter=new LiveShopListViewAdapter(shopLists,"0");
                    anchorLiveShopListView.setAdapter(shopListAdapter);
                    shopListAdapter.setGoExplainClick(new  LiveShopListViewAdapter.goExplainClick(){
                        @Override
                        public void goExplanClickListener(Integer productId, int position,Integer flg) {
                            // flg 0 starts explaining the tapped product; flg 1 hides the card and
                            // the list and clears the explanation on the server with (0, 1).
                            if (flg==0){
                                explainItem(productId,0);
                            }
                            else if (flg==1){
                                //停止讲解时将讲解信息初始化
                                explain.setVisibility(View.GONE);
                                goodsList.setVisibility(View.GONE);
                                explainItem(0,1);
                            }
                        }
                    });
                }catch(Exception e) {
                    goodssum.setVisibility(View.GONE);
                    sumgoods.setText("共0件商品");
                }
            }else{
                ToastUtils.showShortToast(getContext(),resultEntity.getResult().getMessage());
                Log.e("fail","失败");
            }
        }


        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            System.out.println("失败");
        }
    };

    /**
     * A successful start or stop of an explanation closes the goods list; other codes show the
     * server message and exceptions a network toast.
     */
    HttpOnNextListener getExplainItemListener = new HttpOnNextListener<BaseResultEntity<GetExplainItemResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetExplainItemResponseData> getExplainItemResponseDataBaseResultEntity) {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this activity's window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_anchor_live);
        // 初始化签到类型
        mQdlist.add("签到一次");//0
        mQdlist.add("按时间签到");
        mQdlist.add("直播间连续签到");
        mQdlist.add("手动签到");
        //获取横竖屏
        if (getIntent().getStringExtra("hs") != null) {
            // The "hs" intent extra wins over the cached choice; any text other than the two
            // handled values leaves the orientation unrequested and both sizes at 0.
            if (getIntent().getStringExtra("hs").equals("竖屏")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSurfaceHeight = 1280;
                mSurfaceWidth = 720;
            } else if (getIntent().getStringExtra("hs").equals("横屏")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSurfaceHeight = 720;
                mSurfaceWidth = 1280;
            }
        } else {
            // Without the extra the cached orientation applies; equals is called on
            // SaveCache.geths(), so it has to return a value here.
            if (SaveCache.geths().equals("竖屏")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSurfaceHeight = 1280;
                mSurfaceWidth = 720;
            } else if (SaveCache.geths().equals("横屏")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSurfaceHeight = 720;
                mSurfaceWidth = 1280;
            }
        }
        Re_View = findViewById(R.id.Re_View);
        // Binding has to follow setContentView and precede every @BindView field read below.
        ButterKnife.bind(this);
        // 初始化弹幕回调
        Callback_initialization.setCallBack(this);
        //初始化线程
        HandlerThread handlerThread = new HandlerThread(TAG);
        // The thread behind mSubThreadHandler, used only to delay streaming restarts; onDestroy
        // quits its looper.
        handlerThread.start();
        mSubThreadHandler = new Handler(handlerThread.getLooper());
        // Strikes through the before-price text.
        beforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // Intent extras: publish URL, chat-room id, live key, whether this is a resumed live,
        // upload token and announced-live id.
        liveUrl = getIntent().getStringExtra("live_url");
        liveRoomId = getIntent().getStringExtra("room_id");
        liveKey = getIntent().getStringExtra("live_key");
        isLivecontinue = getIntent().getBooleanExtra("is_continue", false);
        update_cert = getIntent().getStringExtra("update_cert");
        preliveId = getIntent().getStringExtra("preliveId");


        // Without a publish URL no streaming manager is created and the streaming callbacks never
        // fire.
        if (!TextUtils.isEmpty(liveUrl)) {
            //初始化预览推流直播
            init(liveUrl, mSurfaceWidth, mSurfaceHeight);
        }

        if (!TextUtils.isEmpty(liveRoomId)) {
            // 连接到服务器
            initHX(liveRoomId);
        }
        initStateHolder();
        getShopList();
        // initService builds the Retrofit services that initCoinTemplate, initRedPacket and
        // mliveInfo use immediately after, so it must stay before them.
        initService();
        initCoinTemplate();
        initPresent();
        initRedPacket();
        initZllist();
        initPepleMore();
        mliveInfo();
        liveMainUserImg.setImageURI(Uri.parse(SaveCache.getHead_url()));
        liveMainUserName.setText(SaveCache.getNickname());
        liveRoomIdTv.setText("房间号:" + SaveCache.getAlb_id());

        // Returning to a running live skips the start button and the countdown: polling starts now
        // and the mode is sent as video "1".
        if (isLivecontinue) {
            startLiveInit();
            ToastUtil.showToast(getContext(), "您已回到直播间 ");
            liveType("1", "");
        }
        hxlogin();
        initQiniu();

        // Vertical layout manager for the sent-packet list, with vertical scrolling always
        // allowed.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_send_packet_list.setLayoutManager(manager);
        // Adds 15 between rows of the sent-packet list.
        LinearSpacesItemDecoration spacesItemDecoration = new LinearSpacesItemDecoration(15);
        rv_send_packet_list.addItemDecoration(spacesItemDecoration);
        sendPacketListAdapter = new SendPacketListAdapter(this);
        // A click clears every row's selection flag, marks the tapped one and makes it
        // selectedModel, then resets the data so the adapter redraws the marks.
        sendPacketListAdapter.setOnItemClickListener(new SendPacketListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<SendPacketListModel> spList, SendPacketListModel model, int position) {
                for (SendPacketListModel tMode : spList) {
                    tMode.setSelected(false);
                }
                spList.get(position).setSelected(true);
                selectedModel = model;
                sendPacketListAdapter.setDataList(spList);
            }
        });
        rv_send_packet_list.setAdapter(sendPacketListAdapter);
        // Fetches the number of sent packets so the badge is correct before the anchor opens the
        // panel.
        loadSendPacketCount();
    }


    private void initServicei() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }

    @Override
    protected void onStart() {

        super.onStart();


    }

    /**
     * 加载助理列表
     */
    private void initZllist() {
        // Loads the assistant page in the WebView with JavaScript on; the request carries the
        // session token and liveKey, while the log line prints the address without the token. The
        // more-menu's zllist callback reloads this page each time it opens.
        WebSettings webSettings = this.h5_laxin_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        h5_laxin_webview.loadUrl("https://shop.live.example/assistant.html?token=" + SaveCache.getToken() + "&liveKey=" + liveKey);
        Log.i("加载助理列表地址", "https://shop.live.example/assistant.html?liveKey=" + liveKey);
        // Scripts in file: pages may not read other file: URLs.
        webSettings.setAllowFileAccessFromFileURLs(false);
        h5_laxin_webview.setWebChromeClient(new WebChromeClient());
    }


    /**
     * 初始化service
     */
    private void initService() {
        // All Retrofit services and the payment API object are created here; the base paths differ
        // between the reward and app endpoints.
        rewardService = ServiceManager.createService(RewardService.class, "https://api.live.example/vn4.1/reward-api/");
        redPacketService = ServiceManager.createService(RedPacketService.class, "https://api.live.example/vn4.1/reward-api/");
        praiseService = ServiceManager.createService(PraiseService.class, "https://api.live.example/vn4.1/app-api/");
        wxApi = WechatPayUtil.createPay(getContext());
        mineService = ServiceManager.createService(MineService.class, "https://api.live.example/vn4.1/reward-api/");
        fanService = ServiceManager.createService(FanService.class, "https://api.live.example/vn4.1/app-api/");


    }

    /**
     * 初始化打赏列表
     */
    private void initCoinTemplate() {
        // Alpha 150 of 255 makes the coin panel's background translucent; mutate() keeps the
        // change off other views that share the same drawable.
        coinParent.getBackground().mutate().setAlpha(150);

        coinTemplateVO = new CoinTemplateVO();
        Call<BaseResultEntity<List<CoinTemplateResponse>>> call = rewardService.coinTemplate(SaveCache.getToken(), 0);
        call.enqueue(new Callback<BaseResultEntity<List<CoinTemplateResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<CoinTemplateResponse>>> call, Response<BaseResultEntity<List<CoinTemplateResponse>>> response) {
                if (CallUtil.ok(response)) {
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    coinTemplateView.setLayoutManager(layoutManager);
                    CoinTemplateAdapter mAdapter = new CoinTemplateAdapter(response.body().getRow());
                    // Choosing a template stores its id, coin count and price in coinTemplateVO,
                    // swaps the grid for the confirm panel and shows the price; the confirm button
                    // later orders by coinTemplateVO's id.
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
                    coinTemplateView.addItemDecoration(new CoinTemplateDecoration(10));
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<List<CoinTemplateResponse>>> call, Throwable t) {
            }
        });

    }

    /**
     * Copies the chosen template's price into the confirm panel; it has to run after
     * coinTemplateVO is filled, as the observer above does.
     */
    private void initCoinConfirm() {

        TextView textView = (TextView) coinConfirmLayout.findViewById(R.id.coin_confirm_rmb_val);
        textView.setText(coinTemplateVO.getCoinRmb());


    }


    /**
     * 获取直播间信息
     */

    private void mliveInfo() {
        // Reads the sign-in point range for this room; on failure or an empty row both limits stay
        // 0.
        Log.e("直播间信息", "请求直播间信息");
        Call<BaseResultEntity<LiveInfoResponse>> fanInfoCall = fanService.liveInfo(SaveCache.getToken());
        fanInfoCall.enqueue(new Callback<BaseResultEntity<LiveInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<LiveInfoResponse>> call, Response<BaseResultEntity<LiveInfoResponse>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    if (response.body().getRow() != null) {
                        signMaxPoint = response.body().getRow().getSignMaxPoint();
                        signMinPoint = response.body().getRow().getSignMinPoint();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<LiveInfoResponse>> call, Throwable t) {
            }
        });
    }


    /**
     * Resets the single/multiple choice to single and reloads the balance that the send path
     * checks against.
     */
    private void refreshTotalCoin() {
        refreshSendRedPStatue();
        Call<BaseResultEntity<MineInfoResponse>> mineCall = mineService.totalInfo(SaveCache.getToken());
        mineCall.enqueue(new Callback<BaseResultEntity<MineInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<MineInfoResponse>> call, Response<BaseResultEntity<MineInfoResponse>> response) {
                if (CallUtil.ok(response)) {
                    MineInfoResponse mineInfoResponse = response.body().getRow();
                    // A null total becomes 0 in totalCoin and both labels; otherwise totalCoin is
                    // built from the server value and shown with the coin unit.
                    if (mineInfoResponse.getTotalCoin() == null) {
                        totalCoin = BigDecimal.valueOf(0);
                        coinTotalVal.setText("0乐豆");
                        redpacketTemplateUserCoin.setText("余额:0乐豆");
                    } else {
                        totalCoin = new BigDecimal(mineInfoResponse.getTotalCoin());
                        coinTotalVal.setText(mineInfoResponse.getTotalCoin() + "乐豆");
                        redpacketTemplateUserCoin.setText("余额:" + mineInfoResponse.getTotalCoin() + "乐豆");

                    }
                    // The red-packet panel (ccc2Layout) appears only after a successful balance
                    // reply, so it stays hidden when the request fails.
                    ccc2Layout.setVisibility(View.VISIBLE);
                    ccc2Layout.getBackground().mutate().setAlpha(150);


                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<MineInfoResponse>> call, Throwable t) {
            }
        });


    }


    /**
     * 直播间的礼物相关方法
     */
    private void initPresent() {

        // Registers the gift container with LPAnimationManager, which onDestroy releases.
        LPAnimationManager.init(this);//初始化礼物的动画
        mGiftContainer = (LinearLayout) findViewById(R.id.ll_gift_container);//初始化礼物容器对象
        // Alpha 0 makes the container's own background fully transparent while the gift views
        // inside stay visible.
        mGiftContainer.getBackground().mutate().setAlpha(0);
        mGiftContainer.setVisibility(View.VISIBLE);

        LPAnimationManager.addGiftContainer(mGiftContainer);//添加礼物动画容器


    }

    private void initRedPacket() {
        // Loads the packets already takeable in this chat room; a non-empty list starts the badge
        // and the countdown.
        String hx_chatroom_id = this.liveRoomId;
        Call<BaseResultEntity<List<RedPacketCanTakeResponse>>> call = redPacketService.canTakeList(SaveCache.getToken(), hx_chatroom_id);
        call.enqueue(new Callback<BaseResultEntity<List<RedPacketCanTakeResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<RedPacketCanTakeResponse>>> call, Response<BaseResultEntity<List<RedPacketCanTakeResponse>>> response) {
                if(CallUtil.ok(response)) {
                    redpacketCantakeList = response.body().getRow();
                    if(CollectionUtils.isNotEmpty(redpacketCantakeList)) {
                        refreshCanTakeRedacketList();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<List<RedPacketCanTakeResponse>>> call, Throwable t) {

            }
        });
        // Both radio pairs default to "send now", so redpacketTemplateMinute starts at 0.
        redpacketTemplateNowTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
        redpacketTemplateMinuteTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_no);
        redpacketTemplateMinute = 0;
        //发送直播房红包默认选择
        redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
        redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
        redpacketTemplateMinute = 0;
        //红包发送页面，默认选择
        refreshSendRedPStatue();
        // Translucent backdrop for the wait panel, the same 150 alpha used by the other red-packet
        // panels.
        redpacketWaitLayout.getBackground().mutate().setAlpha(150);
        this.redpacketProgress = (CircleTextProgressbar) findViewById(R.id.redpacket_progress);
        // The ring counts up in COUNT mode; the listener below turns its progress into the
        // remaining time.
        redpacketProgress.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        redpacketProgress.setProgressColor(Color.parseColor("#FFED99"));
        redpacketProgress.setOutLineColor(Color.parseColor("#BC0000"));
        redpacketProgress.setAlpha(1.0f);
        redpacketProgress.bringToFront();
        redpacketProgress.setBackgroundResource(R.drawable.redpacket_take);

        //设置进度监听
        redpacketProgress.setCountdownProgressListener(1, (what, progress, progressMillis) -> {
            // At 100 the wait is over and the packet becomes takeable; before that the text shows
            // what is left of a five-minute window.
            if (progress == 100) {//进度条结束后，切换为可领取状态
                redpacketProgressToTakeReady();
            } else {
                // Example: progressMillis 60000 leaves 300000 − 60000 = 240000 ms, shown as
                // "04:00".
                long m = 5 * 60 * 1000 - progressMillis;
                redpacketProgress.setText(getFenMiao2(m));//设置文字
                redpacketProgress.setVisibility(View.VISIBLE);
                redpacket_progress_icon.setVisibility(View.GONE);
            }
        });

        // Fills the three template cards only when the server returns at least three templates;
        // fewer leave the layout's own texts.
        Call<BaseResultEntity<List<RedPacketTemplateResponse>>> templateCall = redPacketService.template(SaveCache.getToken());
        templateCall.enqueue(new Callback<BaseResultEntity<List<RedPacketTemplateResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<RedPacketTemplateResponse>>> call, Response<BaseResultEntity<List<RedPacketTemplateResponse>>> response) {
                if(response.isSuccessful()) {
                    if(response.body().getCode() == 1) {

                        List<RedPacketTemplateResponse> templateResponseList = response.body().getRow();
                        // Each card gets "×" plus the packet count, the same count with the
                        // claimable label, and the coin amount; the send button later strips the
                        // first character of the "×" text to get the count back.
                        if(CollectionUtils.isNotEmpty(templateResponseList) && templateResponseList.size() >= 3) {
                            //第一个红包参数
                            redpacketItem01PeopleCntVal.setText("×" + templateResponseList.get(0).getConsumeCnt());
                            redpacketItem01PeopleCntLabel.setText(templateResponseList.get(0).getConsumeCnt() + "人可领");
                            redpacketItem01CoinCnt.setText(templateResponseList.get(0).getCoinCnt() + "");
                            //第二个红包参数
                            redpacketItem02PeopleCntVal.setText("×" + templateResponseList.get(1).getConsumeCnt());
                            redpacketItem02PeopleCntLabel.setText(templateResponseList.get(1).getConsumeCnt() + "人可领");
                            redpacketItem02CoinCnt.setText(templateResponseList.get(1).getCoinCnt() + "");
                            //第三个红包参数
                            redpacketItem03PeopleCntVal.setText("×" + templateResponseList.get(2).getConsumeCnt());
                            redpacketItem03PeopleCntLabel.setText(templateResponseList.get(2).getConsumeCnt() + "人可领");
                            redpacketItem03CoinCnt.setText(templateResponseList.get(2).getCoinCnt() + "");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<List<RedPacketTemplateResponse>>> call, Throwable t) {

            }
        });
    }
    //红包发送页面，默认选择
    private void refreshSendRedPStatue(){
        // Selects the single option; called from initRedPacket and each time refreshTotalCoin
        // opens the panel.
        iv_multiple_1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
        iv_multiple_0.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
        multipleFlag = 0;
    }

    /**
     * 请求本直播间已发红包列表，结果交给 sendPacketCountListener
     */
    private void loadSendPacketCount() {
        // Runs with no progress dialog at start and again after each successful send.
        SendPacketListPostApi sendPacketListPostApi = new SendPacketListPostApi(sendPacketCountListener,this);
        SendPacketListPostApi.Params useparams = new SendPacketListPostApi.Params.Builder()
                .token(SaveCache.getToken())
                .chatroomId(getRoomHXID())
                .build();
        sendPacketListPostApi.setBuild(useparams);
        sendPacketListPostApi.setShowProgress(false);
        sendPacketListPostApi.setBaseUrl("https://reward.example/vn4.1/reward-api/");
        HttpManager usemanager = HttpManager.getInstance();
        usemanager.doHttpDeal(sendPacketListPostApi);
    }

    /**
     * 请求本直播间已发红包列表，结果交给 sendPacketListListener
     */
    private void loadSendPacketList() {
        // The same request as loadSendPacketCount; only the listener differs, and it opens the
        // list panel instead of setting the badge.
        SendPacketListPostApi sendPacketListPostApi = new SendPacketListPostApi(sendPacketListListener,this);
        SendPacketListPostApi.Params useparams = new SendPacketListPostApi.Params.Builder()
                .token(SaveCache.getToken())
                .chatroomId(getRoomHXID())
                .build();
        sendPacketListPostApi.setBuild(useparams);
        sendPacketListPostApi.setShowProgress(false);
        sendPacketListPostApi.setBaseUrl("https://reward.example/vn4.1/reward-api/");
        HttpManager usemanager = HttpManager.getInstance();
        usemanager.doHttpDeal(sendPacketListPostApi);
    }

    // 毫秒转为 "分:秒"
    private String getFenMiao(long ms) {
        // Whole minutes first, then the remaining whole seconds. Example: 125400 ms gives 2 and 5,
        // "02:05"; minutes are not capped, so 6000000 ms gives "100:00".
        int fen = (int)(ms / 1000/ 60);
        int miao = (int)((ms - fen * 1000 * 60)/1000);
        return String.format("%02d:%02d", fen, miao);
    }
    // 距离开始时间的秒数
    private int secondsUntil(String beginTime) {
        // Parses beginTime in local time as yyyy-MM-dd HH:mm:ss and truncates the gap to whole
        // seconds. A past time gives a negative number, and unparsable or null text gives 0, which
        // both callers treat as already begun.
        try {
            long begin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beginTime).getTime();
            return (int) ((begin - System.currentTimeMillis()) / 1000);
        } catch (Exception e) {
            return 0;
        }
    }
    // 毫秒转为 "分:秒"，并输出日志
    private String getFenMiao2(long ms) {
        // Same arithmetic as getFenMiao, with the minutes and the result also logged.
        int fen = (int)(ms / 1000/ 60);
        Log.d("initRedpacket", "分钟：" + fen);
        int miao = (int)((ms - fen * 1000 * 60)/1000);
        Log.d("initRedpacket", "getFenMiao:222222: " + String.format("%02d:%02d", fen, miao));
        return String.format("%02d:%02d", fen, miao);
    }
    /**
     * Rebuilds the badge and countdown from redpacketCantakeList. The timer's onFinish calls this
     * method again, so when one packet begins the next earliest packet gets its own countdown; an
     * empty or null list shows 0, cancels the timer and hides the icon.
     */
    private void refreshCanTakeRedacketList() {
        if(CollectionUtils.isNotEmpty(redpacketCantakeList)) {
            List<RedPacketCanTakeResponse> redpacketCantakeList2 = new ArrayList<>();
            Log.d("initRedpacket", "for循环前：" + redpacketCantakeList.size());
            // The gap computed in this loop is only logged. Every begin time must be at least 18
            // characters, since substring(17) and substring(14, 16) read fixed positions of
            // yyyy-MM-dd HH:mm:ss.
            for (RedPacketCanTakeResponse redPacketCanTakeResponse : redpacketCantakeList) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                Date date = new Date(System.currentTimeMillis());
                String stime = sdf.format(date);//系统当前时间
                int stime_ms = Integer.parseInt(stime.substring(17));
                int stime_fen = Integer.parseInt(stime.substring(14, 16));
                String hetime = redPacketCanTakeResponse.getBeginTime();
                int hetime_ms = Integer.parseInt(hetime.substring(17));
                int hetime_fen = Integer.parseInt(hetime.substring(14, 16));
                int kkk = hetime_ms + hetime_fen * 60 - (stime_ms + stime_fen * 60);
                Log.d("initRedpacket", "for循环中：" + redpacketCantakeList.size() + "系统当前time:" + stime + "---发红包hetime+" + hetime + "---kkk:" + kkk);
                // Every entry goes back to status "0", including a multi packet that a take marked
                // "1".
                redPacketCanTakeResponse.setRedpacketStatus("0");
                redpacketCantakeList2.add(redPacketCanTakeResponse);
            }
            redpacketCantakeList = redpacketCantakeList2;
            Log.d("initRedpacket", "for循环后：" + redpacketCantakeList.size());
            //按开始时间排序
            Collections.sort(redpacketCantakeList, new Comparator<RedPacketCanTakeResponse>() {
                @Override
                public int compare(RedPacketCanTakeResponse o1, RedPacketCanTakeResponse o2) {
                    SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Long t1 = Long.valueOf(0);
                    Long t2 = Long.valueOf(0);
                    // A time that fails to parse stays 0 for this comparison.
                    try {
                        t1 = sdf.parse(o1.getBeginTime()).getTime();
                    }catch (Exception e){
                        Log.e("redpacketCantakeList", "转化日期失败");
                    }
                    try {
                        t2 = sdf.parse(o2.getBeginTime()).getTime();
                    }catch (Exception e){
                        Log.e("redpacketCantakeList", "转化日期失败");
                    }
                    return t1.compareTo(t2);
                }
            });

            // The badge counts every packet still in the list, begun or not.
            redPacketCntBtn.setText(redpacketCantakeList.size() + "");
            //隐藏倒计时
            redPacketLeftTimerView.setVisibility(View.GONE);
            if(redpacketCantakeList == null) {

            }
            // The list is sorted ascending, so index 0 is the earliest begin time; an unparsable
            // time counts as 0 and sorts first.
            RedPacketCanTakeResponse redPacketCanTakeResponse = redpacketCantakeList.get(0);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            Date date = new Date(System.currentTimeMillis());
            String stime = sdf.format(date);//系统当前时间
            int stime_ms= Integer.parseInt(stime.substring(17));
            int stime_fen= Integer.parseInt(stime.substring(14, 16));
            String hetime = redPacketCanTakeResponse.getBeginTime();
            int hetime_ms= Integer.parseInt(hetime.substring(17));
            int hetime_fen = Integer.parseInt(hetime.substring(14, 16));
            // Seconds from now until the earliest packet begins. Example: begin 12:34:10 and now
            // 12:33:50 gives 20.
            int kkk = secondsUntil(hetime);
            Log.d("dangqianshijian", "我1111是截取之后的字符: 分钟："+ stime_fen + "-秒：" + stime_ms);
            Log.d("dangqianshijian", "我2222是截取之后的字符: 分钟："+ hetime_fen + "-秒：" + hetime_ms);
            Log.d("dangqianshijian", "做差: " + kkk);
            Log.d("dangqianshijian", "refreshCanTakeRedacketList: " + sdf.format(date));
            Log.d("dangqianshijian", "redPacketCanTakeResponse: " + redPacketCanTakeResponse.getBeginTime());
            if(redpacketCantakeList.size() > 1) {
                Log.d("dangqianshijian", "redPacketCanTakeResponse:第二个 " + redpacketCantakeList.get(1).getBeginTime());
            }
            // A timer runs only when the earliest packet begins 1 to 5000 seconds from now; one
            // already begun, or further away, gets none and the timer view stays hidden.
            if(kkk<= 0 || kkk > 5000) {
            } else {
                //配置倒计时
                redPacketLeftTimerView.setVisibility(View.VISIBLE);
                // CountDownTimer delivers its ticks through a Handler on the thread that creates
                // it, so it is built on the main looper where the text view is updated.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Any earlier timer is cancelled first, so only one countdown runs at a
                        // time.
                        if(redPacketLeftTimer != null) {
                            redPacketLeftTimer.cancel();
                        }
                        // Example: kkk 90 gives a 90000 ms timer ticking every second, its text
                        // starting near "01:30" and counting down.
                        redPacketLeftTimer = new CountDownTimer(kkk *1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                redPacketLeftTimerView.setText(getFenMiao(millisUntilFinished));
                            }
                            @Override
                            public void onFinish() {
                                //倒计时结束后重新刷新红包列表
                                Log.d("initRedpacket", "onResponse: two重新刷新红包：" + redpacketCantakeList.size());
                                // Calling the refresh again moves on to the next earliest packet.
                                refreshCanTakeRedacketList();
                            }
                        };
                        redPacketLeftTimer.start();
                    }
                });
            }
            redPacketImgLayout.setVisibility(View.VISIBLE);
        } else {
            // Empty list: badge 0 and an empty timer text.
            redPacketCntBtn.setText("0");
            redPacketLeftTimerView.setText("");
            // 先取出当前计时器，字段随后置空
            final CountDownTimer oldTimer = redPacketLeftTimer;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(oldTimer != null) {
                        oldTimer.cancel();
                    }
                }
            });
            // The field is cleared at once while the cancel runs later on the main looper; the
            // captured oldTimer keeps that cancel aimed at the timer that was running.
            redPacketLeftTimer = null;
            // INVISIBLE keeps the icon's space in the layout while hiding it.
            redPacketImgLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the wait panel from the earliest packet and records its id in redpacketId; an empty or
     * null list leaves the panel as it was.
     */
    private void refreshRedpacketProgress() {
        if(CollectionUtils.isNotEmpty(redpacketCantakeList)) {
            RedPacketCanTakeResponse redPacketCanTakeResponse = redpacketCantakeList.get(0);
            this.redpacketId = redPacketCanTakeResponse.getRedpacketId();
            Glide.with(getContext()).load(redPacketCanTakeResponse.getSendPacketUserIcon()).into(redpacketHeadImg);
            redpacketUsernameVal.setText(redPacketCanTakeResponse.getSendPacketUserName());
            redpacketCoinVal.setText(redPacketCanTakeResponse.getCoinCnt() + "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            Date date = new Date(System.currentTimeMillis());
            String stime = sdf.format(date);//系统当前时间
            int stime_ms= Integer.parseInt(stime.substring(17));
            int stime_fen= Integer.parseInt(stime.substring(14, 16));
            String hetime = redPacketCanTakeResponse.getBeginTime();
            int hetime_ms= Integer.parseInt(hetime.substring(17));
            int hetime_fen= Integer.parseInt(hetime.substring(14, 16));
            int kkk = secondsUntil(hetime);
            // A packet still in the future restarts the ring with the elapsed part of its five
            // minutes; one already begun becomes takeable at once.
            if(kkk > 0) {
                redpacketProgress.setCircleFlag(true);
                redpacketProgress.setTimeMillis(5 * 60 * 1000L);
                // The click is removed so the ring cannot be tapped while it counts.
                redpacketProgress.setOnClickListener(null);
                redpacketProgress.invalidate();//刷新view
                // Example: 120 s left passes 300000 − 120000 = 180000 ms.
                redpacketProgress.innerStart(5 * 60 * 1000L - kkk * 1000L);
                redpacketProgress.setVisibility(View.VISIBLE);
                redpacket_progress_icon.setVisibility(View.GONE);
            } else {
                redpacketProgressToTakeReady();
            }
        }
    }

    /**
     * Stops the ring, swaps it for the animated take icon and arms the icon's click to take
     * redpacketId. redpacketId has to be set first by refreshRedpacketProgress, because equals is
     * called on it below.
     */
    private void redpacketProgressToTakeReady() {

        redpacketProgress.setCircleFlag(false);
        redpacketProgress.setProgress(100);
        redpacketProgress.stop();
        redpacketProgress.setText("");
        redpacketProgress.setBackgroundResource(R.drawable.redpacket_take);
        redpacketProgress.invalidate();
        redpacketProgress.setOnClickListener(null);
        // Remembers which packet the result panels' hand-list buttons refer to.
        latestTakeRedpacketId = redpacketId;
        for (RedPacketCanTakeResponse p : redpacketCantakeList) {
            if (redpacketId.equals(p.getRedpacketId())) {
                // A multiple flag of "0" or null shows the single-packet gif; any other value
                // shows the multi-packet gif.
                if (p.getMultipleFlag() != null) {
                    if ("0".equals(p.getMultipleFlag())) {
                        Glide.with(this).load(R.drawable.redpacket_take_one)
                                .asGif().into(redpacket_progress_icon);

                    } else {
                        Glide.with(this).load(R.drawable.redpacket_take_more)
                                .asGif().into(redpacket_progress_icon);
                    }
                } else {
                    //单个
                    Glide.with(this).load(R.drawable.redpacket_take_one)
                            .asGif().into(redpacket_progress_icon);
                }
                break;
            }
        }

        redpacket_progress_icon.setVisibility(View.VISIBLE);
        redpacketProgress.setVisibility(View.GONE);
        // Each tap sends a take request for the packet id current at tap time.
        redpacket_progress_icon.setOnClickListener(v -> {

            Call<BaseResultEntity<RedpacketTakeResponse>> redpacketTakeCall = redPacketService.take(SaveCache.getToken(), redpacketId);
            redpacketTakeCall.enqueue(new retrofit2.Callback<BaseResultEntity<RedpacketTakeResponse>>() {
                @Override
                public void onResponse(Call<BaseResultEntity<RedpacketTakeResponse>> call, Response<BaseResultEntity<RedpacketTakeResponse>> response) {
                    Log.d("=============", response.toString() + "++++" + String.valueOf(response.body()));
                    Log.d("=============", redpacketCantakeList.toString());
                    if (CallUtil.ok(response)) {
                        RedpacketTakeResponse redpacketTakeResponse = response.body().getRow();
                        // A successful reply with a row is a taken packet; a successful reply
                        // without a row still opens the success panel further below.
                        if (redpacketTakeResponse != null) {
                            ToastUtil.showToast(getContext(), "已抢到" + response.body().getRow().getCoinCnt() + "乐豆");
                            // Example: ktotal 0 and a coinCnt of "1.5" give 1.5; a second take of
                            // "2.25" gives 3.75. BigDecimal then rounds to two places half-up only
                            // for the label.
                            ktotal = ktotal + Float.parseFloat(response.body().getRow().getCoinCnt());
                            ttotal = ktotal;
                            java.math.BigDecimal ee = new java.math.BigDecimal(ktotal);
                            // This local string shadows the float field ttotal only inside this
                            // block.
                            String ttotal = "" + ee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                            redpacketYesCoinVal.setText("已抢到" + ttotal + "乐豆");

                            // The take gif plays once over the room, then hides itself.
                            showRedPacketGifAnim();
                            iv_redpacket_take_q.setVisibility(View.VISIBLE);
                            // Rebuilds the list: the taken packet stays only when its flag marks a
                            // multi packet (non-null and not "0"), now with status "1"; a single
                            // packet leaves the list and the success panel opens.
                            List<RedPacketCanTakeResponse> tRedPacketCans = new ArrayList<>();
                            for (RedPacketCanTakeResponse p : redpacketCantakeList) {
                                if (redpacketId.equals(p.getRedpacketId())) {
                                    p.setRedpacketStatus("1");

                                    if (p.getMultipleFlag() != null) {
                                        if (!"0".equals(p.getMultipleFlag())) {
                                            //多个红包
                                            tRedPacketCans.add(p);
                                        } else {
                                            redpacketWaitLayout.setVisibility(View.GONE);
                                            redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);
                                            redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        redpacketWaitLayout.setVisibility(View.GONE);
                                        redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);
                                        redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    tRedPacketCans.add(p);
                                }
                            }
                            // The filtered list replaces the old one before the badge and
                            // countdown are rebuilt.
                            redpacketCantakeList = tRedPacketCans;
                            refreshCanTakeRedacketList();

                        } else {
                            redpacketWaitLayout.setVisibility(View.GONE);
                            redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);
                            redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When CallUtil.ok1 accepts the reply, the packet is dropped and ttotal
                        // chooses the panel: 0 means nothing was taken in this run and shows the
                        // no-luck panel, anything else keeps the earlier total on the success
                        // panel.
                        if (CallUtil.ok1(response)) {
                            Log.d("=======ddddd=======" + ktotal, response.body().toString());
                            List<RedPacketCanTakeResponse> tRedPacketCans = new ArrayList<>();
                            for (RedPacketCanTakeResponse p : redpacketCantakeList) {
                                if (!redpacketId.equals(p.getRedpacketId())) {
                                    tRedPacketCans.add(p);
                                }
                            }
                            redpacketCantakeList = tRedPacketCans;

                            if (ttotal == 0) {
                                redpacketWaitLayout.setVisibility(View.GONE);
                                redpacketTakeNoLayout.getBackground().mutate().setAlpha(150);
                                redpacketTakeNoLayout.setVisibility(View.VISIBLE);
                                refreshCanTakeRedacketList();
                            } else {
                                redpacketWaitLayout.setVisibility(View.GONE);
                                redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);
                                redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // ttotal goes back to 0 after every reply that CallUtil.ok rejects.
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
     * Plays the take gif once; a running subscription is disposed first so a new take restarts the
     * timing.
     */
    private void showRedPacketGifAnim() {
        if (redPGifDisposable != null && !redPGifDisposable.isDisposed()) {
            redPGifDisposable.dispose();
        }
        Glide.with(this).load(R.drawable.redpacket_take_q)
                .asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<Integer, GifDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Integer model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        // The frame delays are summed into one play length; after that delay on
                        // the io scheduler the gif is stopped and hidden on the main thread.
                        // Example: 12 frames of 80 ms hide it after 960 ms.
                        redPGifDisposable = Observable.just(resource)
                                .flatMap(gifDrawable -> {
                                    GifDecoder decoder = gifDrawable.getDecoder();
                                    int frameCount = gifDrawable.getFrameCount();
                                    long duration = 0;
                                    for (int i = 0; i < frameCount; i++) {
                                        duration = duration + decoder.getDelay(i);
                                    }
                                    // repeat(1) keeps a single emission, so the hide runs once.
                                    return Observable.just(gifDrawable).delay(duration, TimeUnit.MILLISECONDS).repeat(1);
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(it -> {
                                    it.stop();
                                    iv_redpacket_take_q.setVisibility(View.GONE);
                                });
                        return false;
                    }
                })
                .into(iv_redpacket_take_q);
    }

    private void loadRedPacketList(Long redpid) {
        // Loads up to 999 takers of one packet in a single page starting at 0.
        Call<BaseResultEntity<RedpacketTakeListResponse>> call = redPacketService.list(SaveCache.getToken(), redpid, 0, 999);
        call.enqueue(new retrofit2.Callback<BaseResultEntity<RedpacketTakeListResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<RedpacketTakeListResponse>> call, Response<BaseResultEntity<RedpacketTakeListResponse>> response) {
                if (CallUtil.ok(response)) {
                    List<RedpacketTakeListResponse.RedPacketTakeRes> data = response.body().getRow().getData();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    RedpacketListAdapter redpacketListAdapter = new RedpacketListAdapter(data);
                    redpacketTakeListRc.setLayoutManager(linearLayoutManager);
                    // A new adapter replaces the old one on each load.
                    redpacketTakeListRc.setAdapter(redpacketListAdapter);
                    // Adds a 10 px gap above each row. The previous decoration is replaced on
                    // every successful load.
                    if (redpacketTakeListDecoration != null) {
                        redpacketTakeListRc.removeItemDecoration(redpacketTakeListDecoration);
                    }
                    redpacketTakeListRc.addItemDecoration(redpacketTakeListDecoration = new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.set(0, 10, 0, 0);
                        }
                    });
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
     * Opening the hand list ends the current run, so ktotal returns to 0 before the takers of
     * latestTakeRedpacketId are loaded.
     */
    private void initShouqiList() {

        ktotal = 0;
        Log.d("loveisover", "onResponse:    ktotal=0;手气:" + ktotal);
        loadRedPacketList(latestTakeRedpacketId);
    }

    private void liveType(String type, String url) {
        showLoading();
        // Sends the live mode with only FileUtil.getFileName(url) as the image; the reply triggers
        // one poll through liveTypeListener so the screen follows the stored mode.
        LiveTypePostApi postEntity = new LiveTypePostApi(liveTypeListener, this);
        LiveTypePostApi.Params params = new LiveTypePostApi.Params.Builder()
                .command("live_mode")
                .token(SaveCache.getToken())
                .type(type)
                .image_url(FileUtil.getFileName(url))
                .live_key(liveKey)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Builds the single UploadManager used for background uploads, over HTTPS with a fixed zone.
     */
    private void initQiniu() {
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                .connectTimeout(10) // 链接超时
                .useHttps(true) // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时
                .zone(FixedZone.zone1) // 设置区域
                .build();
// 重用uploadManager。一般地，只需要创建一个uploadManager对象
         uploadManager = new UploadManager(config, 3);
    }

    /**
     * Uploads the chosen background; showLoading runs before the checks, and both the completion
     * and a thrown exception hide it.
     */
    private void uploadYuYinBgImg(String Update_cert, String path) {

        showLoading();
        if (uploadManager != null && path != null) {
            try {
                // The key is the current time in milliseconds plus ".jpg"; a time of 123456789 ms
                // names the file "123456789.jpg".
                uploadManager.put(new File(path), System.currentTimeMillis() + ".jpg", Update_cert, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                        hideLoading();
                        // Only status 200 switches the mode to audio, stores the returned key in
                        // mLiveImageUrl and shows the uploaded picture; other statuses only hide
                        // the loading indicator.
                        if (info.statusCode == 200) {
                            //上传成功
                            mLiveType = "2";
                            mLiveImageUrl = key;
                            Glide.with(getContext()).load("http://cdn.example/" + key).into(audioImg);
                        }
                    }
                }, null);
            } catch (Exception e) {
                hideLoading();
            }
        }
    }

    /**
     * Sends the polling command for liveKey; checkLiveClassifyListener acts on the reply. Called
     * by Polling every five seconds and after each mode change.
     */
    private void checkLiveIsOpen() {

        CheckLiveClassifyPostApi postEntity = new CheckLiveClassifyPostApi(checkLiveClassifyListener, this);
        CheckLiveClassifyPostApi.Params params = new CheckLiveClassifyPostApi.Params.Builder()
                .command("livepolling")
                .live_key(liveKey)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Shows the server's praise count followed by the label; a failure leaves the last shown
     * count.
     */
    private void getPraise() {
        Call<BaseResultEntity<Integer>> call = praiseService.praiseCount(liveKey);
        call.enqueue(new retrofit2.Callback<BaseResultEntity<Integer>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<Integer>> call, Response<BaseResultEntity<Integer>> response) {
                if (CallUtil.ok(response)) {
                    liveMainUserPraiseCnt.setText(String.valueOf(response.body().getRow()) + " 本场点赞");
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<Integer>> call, Throwable t) {

            }
        });
    }

    /**
     * Sets up the full audience list, its click-through to the user card and its load-more on
     * scroll.
     */
    private void initPepleMore() {
        livePeopleMoreList = new ArrayList<>();
        myPeopleMoreListAdapter = new PeopleMoreListViewAdapter(getContext(), livePeopleMoreList);
        // The row sets source "1", so when the user card is dismissed its listener reopens this
        // list, which is hidden while the card is shown.
        myPeopleMoreListAdapter.setObserver((view, model) -> {
            LiveRoomMessage msg = new LiveRoomMessage();
            msg.setUser_id(model.getUserId());
            msg.setNickname(model.getNickname());
            msg.setLevel(model.getUserLevel());
            msg.setHead_url(model.getUserIcon());
            msg.setSource("1");
            zx_list.setVisibility(View.GONE);
            showUserInfo(msg, model.getHx_uuid(), model.getPhone());
        });
        zx_list_view.setAdapter(myPeopleMoreListAdapter);

        // Paging is driven by scroll state: onScroll tracks the last visible row and
        // onScrollStateChanged loads more at rest.
        zx_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The list has no footer row, so with 20 items lastIndex is 19.
                int itemsLastIndex = myPeopleMoreListAdapter.getCount() - 1;    //数据集最后一项的索引
                int lastIndex = itemsLastIndex;                                 //列表无底部项

                // Loads more only once scrolling has stopped with the last data row visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == lastIndex) {
                    //如果滚动到最后一行
                    Log.i("LOADMORE", "loading...");
                    // After a 2 s delay the next page is requested and the list scrolled back.
                    // Example: 20 rows with rows 12 to 19 visible give visibleLastIndex 19, page 2
                    // is requested and setSelection(19 − 8 + 1) puts row 12 on top.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            peoplepage++;
                            getPeopleMore();
                            myPeopleMoreListAdapter.notifyDataSetChanged();
                            //设置选中项为第一个可见Item
                            zx_list_view.setSelection(visibleLastIndex - visibleItemCount + 1);
                        }
                    }, 2000);

                }
            }


            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                AnchorLiveActivity.this.visibleItemCount = visibleItemCount;
                // Example: first visible row 12 and 8 visible rows give 12 + 8 − 1 = 19.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    /**
     * Requests page peoplepage with 20 viewers per page; the listener replaces the list on page 1
     * and appends on any other page.
     */
    private void getPeopleMore() {
        GetLivePeopleMoreListPostApi postEntity = new GetLivePeopleMoreListPostApi(getPeopleMoreListListener, this);
        GetLivePeopleMoreListPostApi.Params params = new GetLivePeopleMoreListPostApi.Params.Builder()
                .command("watchlivelist")
                .live_key(liveKey)
                .page("" + peoplepage)
                .size("20")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Audience strip and head count for the poll; no page is sent.
     */
    private void getPeople() {
        getLivePeopleListPostApi postEntity = new getLivePeopleListPostApi(getPeopleListListener, this);
        getLivePeopleListPostApi.Params params = new getLivePeopleListPostApi.Params.Builder()
                .command("watchlivelist").live_key(liveKey).token(SaveCache.getToken()).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Supplies the chat-room id to BaseLiveActivity and to this class's red-packet and explanation
     * requests.
     */
    @Override
    protected String getRoomHXID() {
        return liveRoomId;
    }

    @Override
    protected String getLivekey() {
        return liveKey;
    }

    /**
     * Returns "0" for this activity.
     */
    @Override
    protected String getFanFlag() {
        return "0";
    }

    @Override
    protected RoomMessagesView getMessageView() {
        return messageView;
    }


    /**
     * Builds the card from the message fields, shows it at the bottom of Re_View, then asks the
     * server whether this user is silenced; getSilenceCheckPostListener writes the answer into
     * this card.
     */
    @Override
    protected void showUserInfo(final LiveRoomMessage userInfo, String hxid, String phone) {
        UserInfo info = new UserInfo();
        info.setTt_icon(userInfo.getHead_url());
        info.setTt_level(userInfo.getLevel());
        info.setTt_nickName(userInfo.getNickname());
        info.setTt_userId(userInfo.getUser_id());
        info.setTt_phone(phone);
        userPop = new UserInfoPop(getContext(), info, hxid, true);
        // Dismissing a card opened from the full list (source "1") shows that list again.
        userPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (userInfo.getSource()!=null){
                    if (userInfo.getSource().equals("1")){
                        zx_list.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The follow action does nothing here; home opens the user's page, silence toggles and
        // kick sends a kick.
        userPop.setCallBack(new UserInfoPop.CallBack() {
            @Override
            public void guanzhu(String userid) {

            }

            @Override
            public void zhuye(String userid) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HomePageActivity.class);
                intent.putExtra("user_id", userid);
                startActivity(intent);
            }

            @Override
            public void jinyan(boolean isJinYan , String hxid, String phone,String userid) {
                // isJinYan is the card's current state: false sends a silence request, true
                // cancels it.
                bannedPost(isJinYan,userid);

            }

            @Override
            public void tichu(String userid) {
                kickRoom(userid);
            }
        });
        userPop.showAtLocation(Re_View, Gravity.BOTTOM, 0, 0);
        // Runs after userPop is assigned, so the reply updates this card.
        bannedDetail(userInfo.getUser_id());
    }

    /**
     * Removes a viewer from the room for liveKey; only a successful reply shows a message.
     */
    private void kickRoom(String userid) {
        GetGrantkickRoomPostApi postEntity = new GetGrantkickRoomPostApi(kickRoomListListener, this);
        GetGrantkickRoomPostApi.Params params = new GetGrantkickRoomPostApi.Params.Builder()
                .command("watchlivelist").liveKey(liveKey).kickUserId(userid).token(SaveCache.getToken()).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Asks whether userid is silenced in this live; the reply goes to the open card.
     */
    private void bannedDetail(String userid){
        GetSilenceCheckPostApi postEntity = new GetSilenceCheckPostApi(getSilenceCheckPostListener, this);
        GetSilenceCheckPostApi.Params params = new GetSilenceCheckPostApi.Params.Builder()
                .command("fanslist").silenceUserId(userid).liveKey(liveKey).token(SaveCache.getToken()).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Chooses between silencing and lifting silence from the card's current state; both send the
     * user id, liveKey and token.
     */
    private void bannedPost(Boolean isbannedPost,String userid){
        if (!isbannedPost){
            GetSilenceRoomPostApi postEntity = new GetSilenceRoomPostApi(getSilenceRoomListener, this);
            GetSilenceRoomPostApi.Params params = new GetSilenceRoomPostApi.Params.Builder()
                    .command("fanslist").silenceUserId(userid).liveKey(liveKey).token(SaveCache.getToken()).build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }else {
            GetSilenceRoomCancelPostApi postEntity = new GetSilenceRoomCancelPostApi(getSilenceRoomCancelListener, this);
            GetSilenceRoomCancelPostApi.Params params = new GetSilenceRoomCancelPostApi.Params.Builder()
                    .command("fanslist").silenceUserId(userid).liveKey(liveKey).token(SaveCache.getToken()).build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }
    }

    /**
     * Starts the floating hearts; the first heart comes 5 s later and ZanSwitcher then reposts
     * itself every 500 ms.
     */
    protected void showPraise() {
        if (mZanSwitcher == null) {
            mZanSwitcher = new ZanSwitcher();
        }
        getHandler().postDelayed(mZanSwitcher, 5000);
    }



    /**
     * Sizes the placeholder to the system status-bar height, read from the android
     * "status_bar_height" dimen; statusBarHeight stays -1 when that resource is not found.
     */
    private void initStateHolder() {
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stateHolder.getLayoutParams();
        lp.height = statusBarHeight;
        stateHolder.setLayoutParams(lp);
    }

    /**
     * Shows a gift's gif once over the room; an empty or null address does nothing.
     */
    private void showBigGifAnim(String animitionimg) {
        if (animitionimg!=null){
            Log.e("Anim",animitionimg);
        }

        if (!TextUtils.isEmpty(animitionimg)) {
            // A running subscription is disposed and the image cleared first, so a new gift
            // replaces the one still playing.
            if (bigGifDisposable != null && !bigGifDisposable.isDisposed()) {
                bigGifDisposable.dispose();
            }
            // Example for the timing below: 25 frames of 40 ms give a 1000 ms delay before
            // ivGiftBig is hidden.
            ivGiftBig.setImageDrawable(null);
            ivGiftBig.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(animitionimg)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<String, GifDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // hide the animation once every frame of the gif has been shown
                            bigGifDisposable = Observable.just(resource)
                                    .flatMap(gifDrawable -> {
                                        GifDecoder decoder = gifDrawable.getDecoder();
                                        int frameCount = gifDrawable.getFrameCount();
                                        long duration = 0;
                                        for (int i = 0; i < frameCount; i++) {
                                            duration += decoder.getDelay(i);
                                        }
                                        return Observable.just(gifDrawable)
                                                .delay(duration, TimeUnit.MILLISECONDS)
                                                .repeat(1);
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(it -> {
                                        it.stop();
                                        ivGiftBig.setVisibility(View.GONE);
                                    });
                            return false;
                        }

                    })
                    .into(ivGiftBig);

        }
    }

    /**
     * Opens the beauty popup; each slider stores its value, reads the cached value back, and uses
     * it when it is neither 0 nor 50.
     */
    private void showMeiYanPop() {
        BFPopWindow bfPopWindow=new BFPopWindow(this);
            bfPopWindow.setOnCallBack(new BFPopWindow.onSettingCallBack() {
                @Override
                public void beautyLevel(int progress) {
                    Log.d("meikan", "beautyLevel: 磨皮"+progress);
                    SaveCache.setProgress(progress);
                    if (SaveCache.getProgress() != 0  && SaveCache.getProgress() != 50) {
                        progress=SaveCache.getProgress();
                        Log.d("meikan", "beautyLevel: 获取之前的磨皮"+progress);
                    }
                    fbSetting = camerasetting.getFaceBeautySetting();
                    // Dividing by 100 maps the 0–100 slider to 0.0–1.0; 70 gives 0.7. This and the
                    // other sliders need camerasetting and mMediaStreamingManager from init.
                    fbSetting.beautyLevel = progress / 100.0f;
                    mMediaStreamingManager.updateFaceBeautySetting(fbSetting);
                    Log.d("meikan", "beautyLevel: 保存磨皮"+progress);
                    SaveCache.setProgress(progress);
                }

                @Override
                public void whiten(int progress) {
                    Log.d("meikan", "whiten:美白 "+progress);
                    SaveCache.setWhitenprogress(progress);
                    if (SaveCache.getWhitenprogress() != 0 && SaveCache.getWhitenprogress() != 50) {
                        progress=SaveCache.getWhitenprogress();
                    }
                    SaveCache.setWhitenprogress(progress);
                    CameraStreamingSetting.FaceBeautySetting fbSetting = camerasetting.getFaceBeautySetting();
                    fbSetting.whiten = progress / 100.0f;
                    mMediaStreamingManager.updateFaceBeautySetting(fbSetting);
                    SaveCache.setWhitenprogress(progress);
                }

                @Override
                public void redden(int progress) {
                    Log.d("meikan", "redden: 红润"+progress);
                    SaveCache.setReddeniprogress(progress);
                    if (SaveCache.getReddeniprogress() != 0 && SaveCache.getReddeniprogress() != 50) {
                        progress = SaveCache.getReddeniprogress();
                    }
                    CameraStreamingSetting.FaceBeautySetting fbSetting = camerasetting.getFaceBeautySetting();
                    fbSetting.redden = progress / 100.0f;
                    mMediaStreamingManager.updateFaceBeautySetting(fbSetting);
                    SaveCache.setReddeniprogress(progress);
                }
                @Override
                public void reset() {
                    Log.d("meikan", "redden: 重置");
                    // Reset puts all three values back to 0.5 but leaves the cached slider values
                    // unchanged.
                    CameraStreamingSetting.FaceBeautySetting fbSetting = camerasetting.getFaceBeautySetting();
                    fbSetting.redden = 0.5f;
                    fbSetting.whiten = 0.5f;
                    fbSetting.beautyLevel = 0.5f;
                    mMediaStreamingManager.updateFaceBeautySetting(fbSetting);

                }

            });
            bfPopWindow.showAtLocation(cameraPreviewSurfaceView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Offers the sign-in types from mlist; choosing one opens SigninrulesPop with that label and
     * the room's point limits.
     */
    private void LivestreamtypeDialog(final List<String> mlist) {
        DataPickerDialog.Builder builder=new DataPickerDialog.Builder(this);
        chooseDialog = builder.setData(mlist).setSelection(0).setTitle("取消").setChoose_list_title("请选择签到类型")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        mSigninrulesPop = new SigninrulesPop(AnchorLiveActivity.this.getContext(),mlist.get(position),signMaxPoint,signMinPoint);
                        mSigninrulesPop.setCallBack(new SigninrulesPop.onCallBack() {
                            @Override
                            public void share(String duration,String liveSignAmount,String times,String liveType) {
                                // The share callback stores the duration, amount, type and times
                                // that startLive sends later.
                                mSigninrules=true;
                                Log.e("积分",""+liveSignAmount);
                                mLiveSignAmount = liveSignAmount;
                                mDuration = duration;
                                mQdliveType = liveType;
                                mTimes=times;

                            }
                        });
                        mSigninrulesPop.showAtLocation(cameraPreviewSurfaceView.getRootView(), Gravity.BOTTOM, 0, 0);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create();
        chooseDialog.show();
    }

    /**
     * Handles the red-packet, coin-purchase, sign-in, audience and helper-list controls. Panels
     * change only by visibility, so each case sets the layouts it shows or hides and leaves the
     * rest alone.
     */
    @OnClick({
            R.id.coin_layout_close,
            R.id.coin_confirm_layout_close,
            R.id.coin_confirm_button,
            R.id.redpacket_item01_layout,
            R.id.redpacket_item02_layout,
            R.id.redpacket_item03_layout,
            R.id.charge_pop_cancel,
            R.id.charge_pop_pay,
            R.id.red_packet_img_layout,
            R.id.redpacket_progress_close_img,
            R.id.redpacket_take_no_shouqi,
            R.id.redpacket_take_yes_shouqi,
            R.id.redpacket_take_no_close,
            R.id.redpacket_take_yes_close,
            R.id.readpacket_take_yes_close,
            R.id.redpacket_take_no_know,
            R.id.redpacket_take_know,
            R.id.redpacket_take_list_close,
            R.id.btn_send_packet_peple,
            R.id.redpacket_finishImg,
            R.id.redpacket_template_close_img,
            R.id.redpacket_template_typetext1,
            R.id.redpacket_template_typetext2,
            R.id.redpacket_template_minute_type,
            R.id.redpacket_template_minute_type2,
            R.id.redpacket_template_typetext12,
            R.id.redpacket_template_typetext23,
            R.id.redpacket_template_now_type,
            R.id.redpacket_template_now_type2,
            R.id.redpacket_tosend,
            R.id.repacket_template_send_img,
            R.id.repacket_template_send_btn,
            R.id.cl_send_packet,
            R.id.iv_multiple_0,
            R.id.iv_multiple_1,

            R.id.tv_multiple_0,
            R.id.tv_multiple_1,

            R.id.iv_send_packet_list_close,    //红包手气榜关闭按钮
            R.id.live_Signin,   //直播间签到按钮
            R.id.live_main_guanzhong_count,
            R.id.live_zhuli,
            R.id.close_zl_list,
            R.id.close_zx_list
    })
    public void rewardClickView(View view) {
        switch (view.getId()) {


            case R.id.close_zx_list:
                zx_list.setVisibility(View.GONE);
                break;
            case R.id.close_zl_list:
                zl_list.setVisibility(View.GONE);
                break;

            // Opening the full audience list restarts at page 1 before requesting it.
            case R.id.live_main_guanzhong_count:
                peoplepage = 1;
                getPeopleMore();
                zx_list.setVisibility(View.VISIBLE);
                break;

            case R.id.live_zhuli:{
                zl_list.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.live_Signin:
                LivestreamtypeDialog(mQdlist);
                break;

            // Clearing selectedModel makes the next opening select the first packet again.
            case R.id.iv_send_packet_list_close:
                selectedModel = null;
                cl_send_packet_list.setVisibility(View.GONE);
                break;

            // The text and the radio image of each option share one case.
            case R.id.tv_multiple_0:
            case R.id.iv_multiple_0: {
                iv_multiple_1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                iv_multiple_0.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                multipleFlag = 0;
                break;
            }
            case R.id.tv_multiple_1:
            case R.id.iv_multiple_1: {
                iv_multiple_1.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                iv_multiple_0.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                multipleFlag = 1;
                break;
            }
            case R.id.btn_send_packet_peple: {
                if (selectedModel == null) {
                    ToastUtils.showLongToast(getContext(), "请选择红包进行查看手气榜");
                    return;
                }
                // The model's id is text and is parsed to a long for the request.
                loadRedPacketList(Long.parseLong(selectedModel.getRedpacketId()));
                break;
            }
            // Tapping the badge opens the list of packets sent in this room.
            case R.id.cl_send_packet: {
                loadSendPacketList();
                break;
            }

            // 发送模板红包: the chosen template's coins and packet count go through the send below.
            case R.id.repacket_template_send_btn: {
                // Index 1 to 3 picks that card's views; any other index uses the third card.
                TextView coins = redpacketTemplateIndex == 1 ? redpacketItem01CoinCnt : redpacketTemplateIndex == 2 ? redpacketItem02CoinCnt : redpacketItem03CoinCnt;
                TextView people = redpacketTemplateIndex == 1 ? redpacketItem01PeopleCntVal : redpacketTemplateIndex == 2 ? redpacketItem02PeopleCntVal : redpacketItem03PeopleCntVal;
                hbEted.setText(coins.getText());
                // substring(1) drops the leading "×", so "×10" puts 10 in the count field.
                hbEted2.setText(people.getText().toString().substring(1));
            }
            // No break above: the template button falls through into this case, so both send
            // whatever is now in the two fields.
            case R.id.repacket_template_send_img: {
                String c1 = hbEted.getText().toString();
                String c2 = hbEted2.getText().toString();
                // Checks run in order and stop at the first failure: empty amount, amount outside
                // 1 to 1000000, empty count, count outside 1 to 1000.
                if (c1.equals("")) {
                    ToastUtils.showLongToast(getContext(), "请输入乐豆数量！");
                } else if (Integer.parseInt(c1) < 1 || Integer.parseInt(c1) > 1000000) {
                    ToastUtils.showLongToast(getContext(), "红包金额为整数1-1000000乐豆！");
                } else if (c2.equals("")) {
                    ToastUtils.showLongToast(getContext(), "请输入红包个数！");
                } else if (Integer.parseInt(c2) < 1 || Integer.parseInt(c2) > 1000) {
                    ToastUtils.showLongToast(getContext(), "红包个数为整数1-1000个！");
                } else {
                    // c1, the coin amount, becomes consumeCnt and c2, the count, becomes coinCnt;
                    // give receives the count before the amount, which it gets as a BigDecimal.
                    int consumeCnt = Integer.parseInt(c1);
                    int coinCnt = Integer.parseInt(c2);
                    Log.d("bgsee", "consumeCnt2: " + consumeCnt + "---coinCnt2:" + coinCnt);
                    // When totalCoin is below the coins (consumeCnt), the recharge popup opens and
                    // no request is sent.
                    if (totalCoin.compareTo(BigDecimal.valueOf(consumeCnt)) < 0) {
                        toChargePopLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // redpacketTemplateMinute and multipleFlag carry the current radio choices.
                    Call<BaseResultEntity> giveCall = redPacketService.give(SaveCache.getToken(), liveRoomId, redpacketTemplateMinute, multipleFlag, coinCnt, BigDecimal.valueOf(consumeCnt));
                    giveCall.enqueue(new Callback<BaseResultEntity>() {
                        @Override
                        public void onResponse(Call<BaseResultEntity> call, Response<BaseResultEntity> response) {
                            // Success refreshes the badge, closes the red-packet panel and clears
                            // both fields.
                            if (response.isSuccessful() && response.body().getCode() == 1) {
                                ToastUtils.showLongToast(getContext(), "成功");
                                loadSendPacketCount();
                                ccc2Layout.setVisibility(View.GONE);
                                hbEted.setText("");
                                hbEted2.setText("");
                            } else {
                                ToastUtils.showLongToast(getContext(), "发红包失败,请稍后再试");
                            }
                            // The template panel closes whether the send succeeded or not.
                            redpacketTemplateLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<BaseResultEntity> call, Throwable t) {

                        }
                    });
                }
                break;
            }
            case R.id.redpacket_tosend: {
                // A send closes the template panel inside ccc2Layout, so each opening shows it again.
                redpacketTemplateLayout.setVisibility(View.VISIBLE);
                // Also resets the single/multiple choice and reloads the balance; the panel itself
                // appears when the balance arrives.
                refreshTotalCoin();
                break;
            }
            // typetext1 and minute_type both mean delayed (5); the pair below means now (0). The
            // second panel's pairs write the same field.
            case R.id.redpacket_template_typetext1:
            case R.id.redpacket_template_minute_type: {
                redpacketTemplateMinuteTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                redpacketTemplateNowTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                redpacketTemplateMinute = 5;
                break;
            }
            case R.id.redpacket_template_typetext2:
            case R.id.redpacket_template_now_type: {
                redpacketTemplateNowTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                redpacketTemplateMinuteTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                redpacketTemplateMinute = 0;
                break;
            }
            case R.id.redpacket_template_typetext12:
            case R.id.redpacket_template_minute_type2: {
                redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                redpacketTemplateMinute = 5;
                break;
            }
            case R.id.redpacket_template_typetext23:
            case R.id.redpacket_template_now_type2: {
                redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                redpacketTemplateMinute = 0;
                break;
            }
            case R.id.redpacket_template_close_img: {
                redpacketTemplateLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.redpacket_finishImg: {
                ccc2Layout.setVisibility(View.GONE);
                break;
            }
            // Both hand-list buttons load the takers of latestTakeRedpacketId.
            case R.id.redpacket_take_yes_shouqi:
            case R.id.redpacket_take_no_shouqi: {
                initShouqiList();
                break;
            }
            case R.id.redpacket_take_no_close:
            case R.id.redpacket_take_no_know: {
                redpacketTakeNoLayout.setVisibility(View.GONE);
                break;
            }
            // Closing the success panel ends the run, so the next take starts a new total.
            case R.id.readpacket_take_yes_close:
            case R.id.redpacket_take_know: {
                ktotal = 0;
                Log.d("loveisover", "rewardClickView: ktotal::" + ktotal);
                redpacketTakeYesLayout.setVisibility(View.GONE);
                break;
            }
            // Hides the wait panel without stopping the ring's countdown.
            case R.id.redpacket_progress_close_img: {
                redpacketWaitLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.charge_pop_cancel: {
                toChargePopLayout.setVisibility(View.GONE);
                break;
            }
            // Pay closes the recharge prompt and the template panel and opens the coin grid inside
            // coinParent.
            case R.id.charge_pop_pay: {
                toChargePopLayout.setVisibility(View.GONE);
                redpacketTemplateLayout.setVisibility(View.GONE);
                coinParent.setVisibility(View.VISIBLE);
                coinLayout.setVisibility(View.VISIBLE);
                break;
            }
            // The wait panel is refreshed from the earliest packet before it is shown.
            case R.id.red_packet_img_layout: {
                refreshRedpacketProgress();
                redpacketWaitLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.redpacket_take_list_close: {
                redpacketTakeListLayout.setVisibility(View.GONE);
                break;
            }
            // Closes the coin grid and its parent.
            case R.id.coin_layout_close: {
                coinParent.setVisibility(View.GONE);
                coinLayout.setVisibility(View.GONE);
                break;
            }
            // Only the chosen card gets the selected background; redpacketTemplateIndex tells the
            // send button which card to read.
            case R.id.redpacket_item01_layout: {
                redpacketItem01Layout.setBackgroundResource(R.drawable.redpacket_item_bk);
                redpacketItem02Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                redpacketItem03Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                redpacketTemplateIndex = 1;
                break;
            }
            case R.id.redpacket_item02_layout: {
                redpacketItem01Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                redpacketItem02Layout.setBackgroundResource(R.drawable.redpacket_item_bk);
                redpacketItem03Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                redpacketTemplateIndex = 2;
                break;
            }
            case R.id.redpacket_item03_layout: {
                redpacketItem01Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                redpacketItem02Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                redpacketItem03Layout.setBackgroundResource(R.drawable.redpacket_item_bk);
                redpacketTemplateIndex = 3;
                break;
            }

            // Orders the chosen template through the "WXPAY" channel and copies the order fields
            // into a PayReq.
            case R.id.coin_confirm_button: {
                Call<BaseResultEntity<CoinOrderResponse>> call = rewardService.coinOrder(SaveCache.getToken(), "WXPAY", coinTemplateVO.getId());
                call.enqueue(new Callback<BaseResultEntity<CoinOrderResponse>>() {
                    @Override
                    public void onResponse(Call<BaseResultEntity<CoinOrderResponse>> call, Response<BaseResultEntity<CoinOrderResponse>> response) {
                        if (response.isSuccessful()) {
                            CoinOrderResponse coinOrderResponse = response.body().getRow();
                            PayReq request = new PayReq();
                            request.appId = coinOrderResponse.getAppid();
                            request.partnerId = coinOrderResponse.getPartnerid();
                            request.prepayId = coinOrderResponse.getPrepayid();
                            request.packageValue = coinOrderResponse.getPkg();
                            request.nonceStr = coinOrderResponse.getNoncestr();
                            request.timeStamp = coinOrderResponse.getTimestamp();
                            // The sign is upper-cased before the request is sent.
                            request.sign = coinOrderResponse.getSign().toUpperCase();
                            // Only a true return from sendReq closes the panels; false shows a
                            // failure toast. The row is read whenever the HTTP status is
                            // successful.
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
            }
            // Closes the confirm panel and its parent.
            case R.id.coin_confirm_layout_close: {
                coinParent.setVisibility(View.GONE);
                coinConfirmLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Handles the camera flip, goods list, explained product, the more menu, chat input, audio
     * background, mode switch, beauty, closing and starting the live.
     */
    @OnClick({2131296840, 2131296854, 2131296882, 2131296881, 2131296835, 2131296836, 2131296841, 2131296875,
            2131296853, 2131296569, 2131296570, 2131296477, 2131297306})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_fanzhuan:
                // Flips the front/back flag and posts one Switcher 100 ms later.
                mCameraConfig.mFrontFacing = !mCameraConfig.mFrontFacing;
                // A pending switch is removed first, so quick repeated taps end in one switch.
                liveFanzhuan.removeCallbacks(mSwitcher);
                liveFanzhuan.postDelayed(mSwitcher, 100);
                break;
            // Reloads the goods before showing the list on top of the other views.
            case R.id.shop_package:
                // 显示商品列表
                getShopList();
                // bringToFront keeps the list above sibling views added later in the layout.
                goodsList.bringToFront();
                goodsList.setVisibility(goodsList.VISIBLE);
                break;
            case R.id.close_goods_list:
                // 隐藏商品列表
                goodsList.setVisibility(goodsList.GONE);
                break;

            // Opens the product page for the product on the explanation card.
            case R.id.explain_goods_img:
                // 讲解商品
                Intent intent = new Intent();
                intent.putExtra("url", "https://mall.example/?token=" + SaveCache.getToken() + "&unitId=" + hidden_unit.getText());
                // The hidden product field must hold a numeric id, filled by the shop list or an
                // explain message.
                intent.putExtra("productId", Integer.parseInt(hidden_productId.getText().toString()));
                intent.putExtra("type", "0");
                intent.putExtra("hasOrdered", "false");


                intent.setClass(getContext(), GoodsDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.live_main_add_more:  //更多
                // The more menu gets the sign-in type and the current microphone and video state.
                final LiveMorePop more = new LiveMorePop(getContext(), mQdliveType);
                more.setCallBack(new LiveMorePop.onCallBack() {
                    @Override
                    public void fanzhuan() {
                        // Camera flip works only while camera frames are published.
                        if (!mIsPictureStreaming) {
                            mCameraConfig.mFrontFacing = !mCameraConfig.mFrontFacing;
                            liveFanzhuan.removeCallbacks(mSwitcher);
                            liveFanzhuan.postDelayed(mSwitcher, 100);
                        } else {
                            ToastUtil.showToast(getContext(), "语音直播，无法使用该功能");
                        }
                    }

                    @Override
                    public void mac(boolean isOpen) {
                        // isOpen true unmutes; the manager may be absent when init never ran.
                        isOpenAudio = isOpen;
                        if (mMediaStreamingManager != null) {
                            mMediaStreamingManager.mute(!isOpenAudio);
                        }
                    }

                    @Override
                    public void shipin(boolean isOpen) {
                        // Video on means type "1"; the server is told first, then the stream is
                        // toggled. The menu opens with setOpenShiPin(!mIsPictureStreaming), so a
                        // change of this switch matches a flip of the picture mode.
                        if (isOpen) {
                            mLiveType = "1";
                        } else {
                            mLiveType = "2";
                        }
                        liveType(mLiveType, mLiveImageUrl);
                        togglePictureStreaming();

                    }

                    @Override
                    public void meiyan() {
                        // The beauty popup opens only in video mode.
                        if (!mIsPictureStreaming) {
                            showMeiYanPop();
                        } else {
                            ToastUtil.showToast(getContext(), "语音直播，无法使用该功能");
                        }

                    }


                    @Override
                    public void zllist() {
                        // Reloads the assistant page so it shows the current list.
                        h5_laxin_webview.reload();
                        zl_list.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void qiandao() {
                        // 签到
                        mToSign();


                    }
                });

                // The menu starts from the current microphone and video state.
                more.setOpenMac(isOpenAudio);
                more.setOpenShiPin(!mIsPictureStreaming);
                more.showAtLocation(cameraPreviewSurfaceView, Gravity.BOTTOM, 0, 0);


                break;


            case R.id.live_main_edit:
                // Runs showInputView on the preview view's next queue pass.
                cameraPreviewSurfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        showInputView((RoomMessagesView) findViewById(R.id.message_view));

                    }
                });
                break;


            case R.id.live_yuyin_bg:
                // Picks a gallery image cropped to 9:16; takeSuccess, takeFail and takeCancel
                // clear isChoosePhoto.
                isChoosePhoto = true;
                // 从相册选图并裁剪
                CropOptions cropOptions = new CropOptions.Builder()
                        .setAspectX(9)
                        .setAspectY(16)
                        .setWithOwnCrop(true)
                        .create();
                getTakePhoto().onPickFromGalleryWithCrop(FileManager.getImageUri(getContext()), cropOptions);


                break;

            case R.id.live_yuyin:// 切换语音/视频直播
                // Switches the mode locally and picks the default background; mLiveImageUrl is
                // cleared in both directions.
                if (mLiveType.equals("1")) {
                    mLiveType = "2";
                    mLiveImageUrl = "";
                    audioImg.setVisibility(View.VISIBLE);
                    audioImg.setImageDrawable(getResources().getDrawable(R.drawable.audio_live_bg));

                } else {
                    audioImg.setVisibility(View.GONE);
                    mLiveType = "1";
                    mLiveImageUrl = "";
                }
                // Toggles between camera and picture publishing to match the new mode.
                togglePictureStreaming();
                break;

            case R.id.live_meiyan://美颜
                showMeiYanPop();


                break;

            case R.id.live_main_close_room://关闭直播间
                // With the live running, confirming clears the explanation, marks an announced
                // live stopped and ends the live; cancelling does nothing.
                if (isStartLive) {
                    final CloseLiveDialog dialog = new CloseLiveDialog.Builder()
                            .setCallBack(new CloseLiveDialog.OnClickCallBack() {
                                @Override
                                public void onLeftClick() {
                                    explainItem(0, 1);
                                    stopPreLive();
                                    closeLive();
                                }

                                @Override
                                public void onRightClick() {

                                }
                            }).build(getContext());
                    dialog.show();
                } else {
                    // Before the live starts, closing only finishes the screen.
                    finish();
                }
                break;

            case R.id.live_start_btn://开启直播



                // Sends the start request; the countdown starts in openLiveClassifyListener.
                startLive();
                break;


        }
    }






    /**
     * Publishes the sign-in for liveKey and toasts the outcome; a network failure shows nothing.
     */
    private void mToSign() {
        Log.e("直播间签到信息", liveKey);

        Call<BaseResultEntity<String>> fanInfoCall = fanService.toSign(SaveCache.getToken(), liveKey);
        fanInfoCall.enqueue(new Callback<BaseResultEntity<String>>() {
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


    private void init(String publishURLFromServer, int ScreenWidth, int ScreenHeight) {
        // 设置编码相关的参数
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024);   // 音频采样率，音频码率
        // Builds the audio/video profile that both setAVProfile calls below use.
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(20, 1887436, 20, StreamingProfile.H264Profile.HIGH);   // 视频帧率，视频码率，关键帧间隔，H264 profile
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        try {
            // These fields get the display size, but the encoding size below comes from the
            // parameters.
            mSurfaceWidth = getResources().getDisplayMetrics().widthPixels;
            mSurfaceHeight = getResources().getDisplayMetrics().heightPixels;
            mProfile = new StreamingProfile();
            mProfile.setVideoQuality(22).setAudioQuality(11)
                    .setEncodingSizeLevel(4).setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPreferredVideoEncodingSize(ScreenWidth, ScreenHeight).setAVProfile(avProfile)
                    .setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto)  //码率自适应
                    .setAVProfile(avProfile).setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3)).setPublishUrl(publishURLFromServer);
            // Picture streaming gets its own frame rate and, below, the bundled audio background
            // as its default picture.
            mProfile.setPictureStreamingFps(10.0f);
            mProfile.setQuicEnable(true);


            mProfile.setPictureStreamingResourceId(R.drawable.audio_live_bg);


            camerasetting = new CameraStreamingSetting();
            // Front or back camera comes from mCameraConfig; the face beauty starts at 0.5 for all
            // three values.
            camerasetting.setCameraId(mCameraConfig.mFrontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setContinuousFocusModeEnabled(true)
                    .setCameraPrvSizeLevel(mCameraConfig.mSizeLevel)
                    .setCameraPrvSizeRatio(mCameraConfig.mSizeRatio)
                    .setFocusMode(mCameraConfig.mFocusMode)
                    .setResetTouchFocusDelayInMs(3000)
                    .setFrontCameraMirror(mCameraConfig.mEncodingMirror)
                    .setRecordingHint(false)
                    .setBuiltInFaceBeautyEnabled(mCameraConfig.mIsCustomFaceBeauty)
                    .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                    .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.5f, 0.5f, 0.5f));

            // Only URISyntaxException from setPublishUrl is caught; it is thrown before
            // camerasetting is built, so then no manager is created.
            mMediaStreamingManager = new MediaStreamingManager(this, cameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            // This activity is registered as the state, session, status and audio listener right
            // after prepare.
            mMediaStreamingManager.prepare(camerasetting, null, null, mProfile);
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStateChanged(final StreamingState streamingState, Object extra) {


        Log.e(TAG, "streamingState = " + streamingState + "extra = " + extra);
        switch (streamingState) {
            case READY:  //准备好了开始推流
                Log.e(TAG, "READY");
                // startStreaming runs on a new thread, and only while camera frames are published.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaStreamingManager != null && !mIsPictureStreaming) {
                            mMediaStreamingManager.startStreaming();
                        }
                    }
                }).start();
                break;
            case CONNECTING:
                Log.e(TAG, "连接中");
                break;
            case STREAMING:
                Log.e(TAG, "推流中");
                break;
            case SHUTDOWN:
                Log.e(TAG, "直播中断");
                // 推流断开连接
                break;
            // IO errors retry after 2 s on the sub thread; the other states are only logged.
            case IOERROR:
                Log.e(TAG, "网络连接失败");
                // 推流过程中出现 IO 错误
                startStreamingInternal(2000);
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(TAG, "摄像头打开失败");
                // 打开摄像头失败
                break;
            case DISCONNECTED:
                Log.e(TAG, "已经断开连接");
                // 断开连接
                break;
            case TORCH_INFO:
                Log.e(TAG, "开启闪光灯");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing isPause lets the next poll run its requests again.
        isPause = false;


        Logger.d("直播间onResume");

        if (mMediaStreamingManager != null) {
            // First resume calls resume() to start the preview; later resumes call startStreaming,
            // and in picture mode also re-apply the stored or default picture when the manager is
            // no longer picture streaming.
            if (mIsPictureStreaming) { //图片
                if (isHasResume) { //再次进入延续
                    mMediaStreamingManager.startStreaming();
                    if (!mMediaStreamingManager.isPictureStreaming()) {
                        if (picLiveBgFilePath != null) {
                            mMediaStreamingManager.setPictureStreamingFilePath(picLiveBgFilePath);

                        } else {
                            mMediaStreamingManager.setPictureStreamingResourceId(R.drawable.audio_live_bg);
                        }
                        mMediaStreamingManager.togglePictureStreaming();
                    }
                } else {//第一次
                    isHasResume = true;
                    mMediaStreamingManager.resume();
                }

            } else {  //视频
                if (isHasResume) { //再次进入延续
                    mMediaStreamingManager.startStreaming();

                } else {//第一次
                    isHasResume = true;
                    mMediaStreamingManager.resume();
                }

            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        Logger.d("直播间onPause");

        // Polling keeps running but skips its requests while the activity is paused.
        isPause = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.d("直播间onRestart");

        // Also marks paused; the onResume that follows clears it.
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("直播间onDestroy");
        // Releases in order: the streaming manager is paused, destroyed and nulled; the two looper
        // threads quit, stopping Polling and pending restarts; the heart loop, packet timer and
        // gif subscriptions end; gift animations are released last.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
            mMediaStreamingManager.destroy();
            mMediaStreamingManager = null;
            cameraPreviewSurfaceView = null;
            System.gc();
        }
        if (mPollHandler != null) {
            mPollHandler.getLooper().quit();
        }
        if (mSubThreadHandler != null) {
            mSubThreadHandler.getLooper().quit();
        }
        if (mZanSwitcher != null) {
            getHandler().removeCallbacks(mZanSwitcher);
        }
        if (redPacketLeftTimer != null) {
            redPacketLeftTimer.cancel();
        }
        if (bigGifDisposable != null) {
            bigGifDisposable.dispose();
        }
        if (redPGifDisposable != null) {
            redPGifDisposable.dispose();
        }
        LPAnimationManager.release(this);
    }


    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        Log.e(TAG, "StreamStatus = " + streamStatus);

    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer srcBuffer, int size, long tsInNanoTime, boolean isEof) {
    }

    /**
     * Returns false for a failed audio recording.
     */
    @Override
    public boolean onRecordAudioFailedHandled(int err) {
        Log.i(TAG, "onRecordAudioFailedHandled");

        return false;
    }

    /**
     * Returns true after scheduling a restart in 2 s.
     */
    @Override
    public boolean onRestartStreamingHandled(int err) {
        Log.i(TAG, "onRestartStreamingHandled");
        startStreamingInternal(2000);
        return true;
    }


    private void startStreamingInternal(long delayMillis) {
        if (mMediaStreamingManager != null && mSubThreadHandler != null) {
            // The manager is checked again inside the task because onDestroy can null it during
            // the delay.
            mSubThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延时期间可能已在 onDestroy 中释放
                    if (mMediaStreamingManager != null) {
                        mMediaStreamingManager.startStreaming();
                    }
                }
            }, delayMillis);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns null and -1, making no selection of its own.
     */
    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    /**
     * Compresses the picked image, then compresses the result again; compression errors are
     * ignored.
     */
    @Override
    public void takeSuccess(TResult result) {
        new LuBanUtil().Compress(getContext(), result.getImage().getOriginalPath(), FileManager.getImageCompressPath(), new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final File file) {
                isChoosePhoto = false;
                // Only in picture mode is the second file published and uploaded with update_cert;
                // in video mode the picture is dropped with a toast.
                if (mIsPictureStreaming) {//语音直播
                    new LuBanUtil().Compress(getContext(), file.getAbsolutePath(), FileManager.getImageCompressPath(), new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The stored path is reused by onResume and togglePictureStreaming.
                            picLiveBgFilePath = file.getAbsolutePath();
                            mMediaStreamingManager.setPictureStreamingFilePath(picLiveBgFilePath);


                            //上传背景图片
                            uploadYuYinBgImg(update_cert, picLiveBgFilePath);


                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } else {
                    ToastUtil.showToast(getContext(), "视频直播中，无法修改直播间背景");

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Only an image whose source type is "OTHER" shows the format toast.
        if (result.getImage().getFromType().name().equals("OTHER")) {
            ToastUtil.showToast(getContext(), "图片格式不合法");
        }
        isChoosePhoto = false;
    }
    @Override
    public void takeCancel() {
        isChoosePhoto = false;
    }


    /**
     * 在摄像头推流与图片推流（语音直播）之间切换
     */
    private void togglePictureStreaming() {
        // Flips the flag first; the manager's toggle must follow setting the picture source, the
        // stored file if there is one, otherwise the default drawable. Leaving picture mode sets
        // the resource to 0 before toggling back to the camera. The background button shows and
        // the beauty and flip buttons hide while a picture streams.
        mIsPictureStreaming = !mIsPictureStreaming;
        if (mIsPictureStreaming) {
            liveYuyinBg.setVisibility(View.VISIBLE);
            liveMeiyan.setVisibility(View.GONE);
            liveFanzhuan.setVisibility(View.GONE);
            if (TextUtils.isEmpty(picLiveBgFilePath)) {
                mMediaStreamingManager.setPictureStreamingResourceId(R.drawable.audio_live_bg);
                mMediaStreamingManager.togglePictureStreaming();
            } else {
                mMediaStreamingManager.setPictureStreamingFilePath(picLiveBgFilePath);
                mMediaStreamingManager.togglePictureStreaming();
            }
        } else {
            liveYuyinBg.setVisibility(View.GONE);
            liveMeiyan.setVisibility(View.VISIBLE);
            liveFanzhuan.setVisibility(View.VISIBLE);
            mMediaStreamingManager.setPictureStreamingResourceId(0);
            mMediaStreamingManager.togglePictureStreaming();
        }
    }
    /**
     * Lazily creates one main-looper handler shared by the heart loop and CMD-driven UI posts.
     */
    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }
    private void startLive(){
        Log.e("开始直播liveKey",liveKey);
        Log.e("开始直播mDuration",mDuration+"");
        Log.e("开始直播mLiveSignAmount",mLiveSignAmount+"");
        Log.e("开始直播mQdliveType",mQdliveType+"");
        Log.e("开始直播次数",mTimes+"");

        // Sends livestart with the sign-in settings; values never set go out as null or as the "0"
        // and "" defaults. openLiveClassifyListener continues with the countdown.
        showLoading("直播准备");
        OpemLiveClassifyPostApi postEntity=new OpemLiveClassifyPostApi(openLiveClassifyListener,this);
        OpemLiveClassifyPostApi.Params params = new OpemLiveClassifyPostApi.Params.Builder()
                .command("livestart").token(SaveCache.getToken()).live_key(liveKey).duration(mDuration)
                .liveSignAmount(mLiveSignAmount).liveType(mQdliveType).times(mTimes)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Sends livestop; closeLiveClassifyListener opens the summary or just finishes.
     */
    private void closeLive(){
        showLoading("直播关闭中");
        CloseLiveClassifyPostApi postEntity=new CloseLiveClassifyPostApi(closeLiveClassifyListener,this);
         CloseLiveClassifyPostApi.Params params = new CloseLiveClassifyPostApi.Params.Builder()
                 .command("livestop").token(SaveCache.getToken()).live_key(liveKey)
                 .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
// 开启预告直播
    private void startPrelive(){
        // The reply is ignored; nothing is sent without a preliveId.
        if (!TextUtils.isEmpty(preliveId)) {
            StartPrelivePostApi videoLivePostApi = new StartPrelivePostApi(new HttpOnNextListener() {
                @Override
                public void onNext(Object o) {

                }
            }, this);
            StartPrelivePostApi.Params.Builder params = new StartPrelivePostApi.Params.Builder();
            params.token(SaveCache.getToken()).preliveId(preliveId);
            videoLivePostApi.setBuild(params.build());
            videoLivePostApi.setShowProgress(false);
            videoLivePostApi.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(videoLivePostApi);
        }
    }
// 通知关闭预告直播
    private void stopPreLive(){
        // The reply is ignored; nothing is sent without a preliveId.
        if (!TextUtils.isEmpty(preliveId)) {
            StopPrelivePostApi videoLivePostApi = new StopPrelivePostApi(new HttpOnNextListener() {
                @Override
                public void onNext(Object o) {

                }
            }, this);
            StopPrelivePostApi.Params.Builder params = new StopPrelivePostApi.Params.Builder();
            params.token(SaveCache.getToken()).preliveId(preliveId);
            videoLivePostApi.setBuild(params.build());
            videoLivePostApi.setShowProgress(false);
            videoLivePostApi.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(videoLivePostApi);
        }
    }

    private void startLiveInit(){
        /********开启轮询线程***************/
        HandlerThread ht = new HandlerThread(TAG);
        // A new polling thread starts here, separate from the restart thread made in onCreate.
        ht.start();
        // init handler
        mPollHandler = new Handler(ht.getLooper());
        mPolling = new Polling();
        // The first poll runs 1 s later; Polling then reschedules itself every 5 s.
        mPollHandler.postDelayed(mPolling, 1000);
        // From here on, close and back ask for confirmation.
        isStartLive=true;
        // Swaps the preparation panel for the live controls.
        liveMainPrepare.setVisibility(View.GONE);
        liveMainRela.setVisibility(View.VISIBLE);
        liveRoomState.setText("直播中");
        showPraise();
        // Joins the chat room; on success the message view is shown on the main looper, and a
        // failed join only toasts.
        EMClient.getInstance().chatroomManager().joinChatRoom(liveRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                chatroom = emChatRoom;
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        showMessageView();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(getContext(), "获取弹幕失败");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed in both branches: with the live running a confirmation dialog
                // opens, otherwise the screen finishes.
                if (isStartLive) {
                    CloseLiveDialog closeLiveDialog = new CloseLiveDialog.Builder().setCallBack(new CloseLiveDialog.OnClickCallBack() {
                        @Override
                        public void onLeftClick() {
                            explainItem(0, 1);
                            stopPreLive();
                            closeLive();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    }).build(getContext());
                    closeLiveDialog.show();
                } else {
                    finish();
                }
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    private void initByteDanceEffect(){
        // Effect resources are read from a "resource" folder under the app's external "assets"
        // files directory.
        String workPath = getExternalFilesDir("assets") + File.separator + "resource";
        mByteDancePlugin = new ByteDancePlugin(this, ByteDancePlugin.PluginType.record, workPath);
        mByteDancePlugin.setComposerMode(BytedEffectConstants.ComposerMode.SHARE);
        // Created after the plugin is set up, which happens in onEndTask once resource loading
        // ends.
        mProcessTypes = new CopyOnWriteArrayList<>();
    }


    private void showPanel() {
        // Hides the visible effect fragment, then adds the fragment with the slide animations into
        // the panel container.
        if (showingFragment() != null) {
            getSupportFragmentManager().beginTransaction().hide(showingFragment()).commit();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.push_down_in, R.anim.push_down_out);
        ft.add(R.id.fl_avstreaming_panel_container, generateFragment()).commit();
    }

    /**
     * Returns the effect fragment only when it exists and is not hidden.
     */
    private Fragment showingFragment() {
        if (mEffectFragment != null && !mEffectFragment.isHidden()) {
            return mEffectFragment;
        }
        return null;
    }
    private Fragment generateFragment() {
            // Builds the effect fragment once and reuses it afterwards.
            if(mEffectFragment != null)
                return mEffectFragment;
            EffectFragment fragment = new EffectFragment();
            fragment.setCallback(new EffectFragment.IEffectCallback() {

                @Override
                public void updateComposeNodes(String[] nodes) {
                    // Each callback hands its plugin change to cameraPreviewSurfaceView.queueEvent
                    // instead of calling the plugin directly.
                    cameraPreviewSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mByteDancePlugin.setComposeNodes(nodes);
                        }
                    });
                }

                @Override
                public void updateComposeNodeIntensity(String node, float intensity) {
                    cameraPreviewSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mByteDancePlugin.updateComposeNode(node, intensity);
                        }
                    });
                }

                @Override
                public void onDefaultClick() {

                }

                @Override
                public void onFilterSelected(final String filterName) {
                    cameraPreviewSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mByteDancePlugin.setFilter(filterName);
                        }
                    });
                }

                @Override
                public void onFilterValueChanged(final float value) {
                    cameraPreviewSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mByteDancePlugin.updateIntensity(BytedEffectConstants.IntensityType.Filter, value);
                        }
                    });
                }

                @Override
                public void setEffectOn(final boolean flag) {
                    cameraPreviewSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mByteDancePlugin.setEffectOn(flag);
                        }
                    });
                }
            });
            // Stored so later calls return the same fragment.
            mEffectFragment = fragment;
            return mEffectFragment;
    }

    /**
     * Hides the visible effect fragment with the same animation and returns whether one was
     * visible.
     */
    private boolean closeFragment() {
        Fragment fragment = showingFragment();
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.push_down_in, R.anim.push_down_out);
            ft.hide(fragment).commit();
        }
        return fragment != null;
    }

    @Override
    public void onStartTask() {
        showLoading("资源加载中...");
    }

    @Override
    public void onEndTask(boolean b) {
        hideLoading();
        // The effect plugin is created only after the resource task ends.
        initByteDanceEffect();
    }
//    直播商品列表
    public void getShopList(){
        // Requests the first page of 10 goods for this user; the cached user id is parsed inside
        // the try, so a bad id also ends in the network toast.
        try {
            GetShopListPostApi postEntity =new GetShopListPostApi(shopListListener,this);
            GetShopListPostApi.Params params = new GetShopListPostApi.Params.Builder()
                    .page(0).size(10).token(SaveCache.getToken()).vuserId(Integer.parseInt(SaveCache.getUserId()))
                    .build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/shop-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }catch (Exception e){
            ToastUtils.showShortToast(getContext(),"网络异常，请稍后重试");
        }

    }
    public void explainItem(Integer productId,Integer flg){
        try {
            GetExplainItemPostApi postEntity =new GetExplainItemPostApi(getExplainItemListener,this);
            GetExplainItemPostApi.Params params;
            // flg 0 starts explaining productId; any other flg leaves the product out, which the
            // close paths use with (0, 1) to stop the explanation.
            if (flg==0){
                params = new GetExplainItemPostApi.Params.Builder()
                        .hxChatroomId(getRoomHXID()).productId(productId).token(SaveCache.getToken())
                        .build();
            }else {
                params = new GetExplainItemPostApi.Params.Builder()
                        .hxChatroomId(getRoomHXID()).token(SaveCache.getToken())
                        .build();
            }
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/shop-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }catch (Exception e){
            ToastUtils.showShortToast(getContext(),"网络异常，请稍后重试");
        }

    }


    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
        try {
            Log.e("message", "主播端收到CMD消息");
            Gson gson = new Gson();
            // Each CMD action is JSON with an "event" field; the named events below set
            // rewardflag, and anything else is read again as an explanation message.
            for (EMMessage message : messages) {
                EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                final String action = cmdMsgBody.action();//获取自定义action
                EMLog.d(TAG, String.format("透传消息：action:%s,message:%s", action, message.toString()));
                Log.d(TAG, String.format("透传消息：action:%s,message:%s", action, message.toString()));
                boolean rewardflag = false;
                Map map = gson.fromJson(action, Map.class);
                // A missing event becomes the text "null", matches no case and reaches the
                // explanation branch.
                switch (String.valueOf(map.get("event"))) {
                    case "chatroom_fan":
                        rewardflag = true;
                        break;
                    case "chatroom_kick":
                        rewardflag = true;
                        break;
                    case "chatroom_gift":
                        // A gift queues one animation entry and plays its big gif on the UI
                        // thread.
                        GiftHxResponse giftHxResponse = gson.fromJson(gson.toJson(map.get("data")), GiftHxResponse.class);
                        LPAnimationManager.addAnimalMessage(new AnimMessage(
                                        giftHxResponse.getUserName(),
                                giftHxResponse.getUserIcon(),
                                        1,
                                giftHxResponse.getGiftName(),
                                giftHxResponse.getGiftImage()));
                        runOnUiThread(() -> showBigGifAnim(giftHxResponse.getAnimitionimg()));
                        rewardflag = true;
                        break;
                    case "control_grant_assistant":
                        rewardflag = true;
                        break;
                    case "control_release_assistant":
                        rewardflag = true;
                        break;
                    case "redpacket_plus":
                        final RedPacketCanTakeResponse redpacketCanTakeResponse = gson.fromJson(gson.toJson(map.get("data")), RedPacketCanTakeResponse.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty list becomes a new list before the packet is
                                // added, then the badge and timer are rebuilt.
                                if (CollectionUtils.isEmpty(redpacketCantakeList)) {
                                    redpacketCantakeList = new ArrayList<>();
                                }
                                redpacketCantakeList.add(redpacketCanTakeResponse);
                                refreshCanTakeRedacketList();
                            }
                        });
                        rewardflag = true;
                        break;
                    case "redpacket_minus":
                        final RedPacketCanTakeResponse redpacketMinus = gson.fromJson(gson.toJson(map.get("data")), RedPacketCanTakeResponse.class);
                        Log.d("bgsee", "HX_CMD_TYPE_REDPACKET_MINUS: " +
                                "minusData：" + redpacketMinus
                        );
                        // A packet leaving the room ends the current grab run.
                        ktotal = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CollectionUtils.isEmpty(redpacketCantakeList)) {
                                    redpacketCantakeList = new ArrayList<>();
                                }else {
                                    // remove matches by equals against a freshly parsed object,
                                    // then the badge and timer are rebuilt.
                                    redpacketCantakeList.remove(redpacketMinus);
                                }
                                refreshCanTakeRedacketList();
                            }
                        });
                        rewardflag = true;
                        break;
                }
                if (!rewardflag) {
                    // Only "explain_end" and "explain" act here; other events are ignored.
                    GetCmdMessageResponseData datas = gson.fromJson(action, GetCmdMessageResponseData.class);
                    if(datas.getEvent().equals("explain_end")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                explain.setVisibility(View.GONE);
                            }
                        });
                    }else if(datas.getEvent().equals("explain")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The card and hidden fields are filled from the message so the
                                // card's click opens this product.
                                Glide.with(getContext()).load(datas.getData().getImg()).into(explainGoodsImg); //加载真实图片
                                hidden_productId.setText(datas.getData().getProductId());
                                explainGoodsPrice.setText("￥"+datas.getData().getPrice());
                                hidden_unit.setText(datas.getData().getUnitId());
                                hidden_onceState.setText(datas.getData().getOnceState());
                                explain.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                }
            }
        }catch (NullPointerException e){
            // Null pointers are only printed; any other exception also shows a network toast.
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showShortToast(getContext(),"网络异常，请稍后重试");
        }
    }

    @Override
    public void doSomeSing(String liveKey, String liveMsgTemplateId, String token) {


    }

    @Override
    public void doClickonsubtitles(String U_sMainKey,String Nickname,String User_icon,String type) {
        // Users of type "wx" only get the toast; any other type builds a room message.
        if(!type.equals("wx")){
            LiveRoomMessage liveRoomMessage =new LiveRoomMessage();
            liveRoomMessage.setUser_id(U_sMainKey);
            liveRoomMessage.setNickname(Nickname);
            // Tapping one's own name sets level "1" and opens nothing; another user gets a card
            // with their icon and level "2", with the user key also passed as the chat id.
            if(SaveCache.getUserId().equals(U_sMainKey)){
                liveRoomMessage.setLevel("1");
            }else {
                liveRoomMessage.setLevel("2");
                liveRoomMessage.setHead_url(User_icon);
                showUserInfo(liveRoomMessage, U_sMainKey, "");
            }
        }else {
            Toast.makeText(this, "微信用户不可点击", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void doRemoveMsgTemplate(String liveMsgTemplateId) {


    }

    @Override
    public void Hideshowbarrage() {

    }

    class MyPeopleListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Count is 0 while livePeopleList is null.
            return livePeopleList == null ? 0 : livePeopleList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled; a new item_live_people view is inflated only when none is passed
            // in.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_people, null);
            }
            SimpleDraweeView img = (SimpleDraweeView) convertView.findViewById(R.id.live_main_guanzhong);
            // Each row shows the viewer's icon.
            img.setImageURI(Uri.parse(livePeopleList.get(position).getIcon()));
            return convertView;
        }
    }

    private class Switcher implements Runnable {

        @Override
        public void run() {
            // Moves to the next camera index modulo the device's camera count. Example with two
            // cameras: 0 becomes 1, then 1 becomes 0.
            mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
            CameraStreamingSetting.CAMERA_FACING_ID facingId;
            // The index is mapped by ordinal to back or front; any other index is treated as a
            // third camera.
            if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
            } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            } else {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
            }
            Log.i(TAG, "switchCamera:" + facingId);
            // Runs on the main thread through liveFanzhuan.postDelayed.
            mMediaStreamingManager.switchCamera(facingId);
        }
    }
}
