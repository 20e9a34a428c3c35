package com.app.ailebo.activity.live;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.AdapterLayoutHelper;
import com.app.ailebo.activity.live.adapter.CoinTemplateAdapter;
import com.app.ailebo.activity.live.adapter.CoinTemplateDecoration;
import com.app.ailebo.activity.live.adapter.SendPacketListAdapter;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.callback.Callback_initialization;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.base.util.LoadResourcesTask;
import com.app.ailebo.component.gift.LPAnimationManager;
import com.app.ailebo.pojo.CoinTemplateResponse;
import com.app.ailebo.pojo.CoinTemplateVO;
import com.app.ailebo.pojo.LiveInfoResponse;
import com.app.ailebo.pojo.MineInfoResponse;
import com.app.ailebo.service.app.FanService;
import com.app.ailebo.service.app.PraiseService;
import com.app.ailebo.service.reward.MineService;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.service.reward.RewardService;
import com.app.ailebo.util.CallUtil;
import com.app.ailebo.wxapi.WechatPayUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.ServiceManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.responsedata.GetExplainItemResponseData;
import com.dortania.netdata.responsedata.model.SendPacketListModel;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnchorLiveActivity extends BaseLiveActivity
        implements StreamingStateChangedListener, StreamStatusCallback,
        AudioSourceCallback, StreamingSessionListener, LoadResourcesTask.ILoadResourcesCallback, Barrage_callback {
    private String TAG = "StreamingByCameraActivity";
    private RewardService rewardService;
    private PraiseService praiseService;
    private FanService fanService;
    @BindView(R.id.ll_gift_container)
    LinearLayout mGiftContainer;
    private List<String> mQdlist = new ArrayList<>();
    private RedPacketService redPacketService;
    private RelativeLayout Re_View;

    private MineService mineService;

    private CoinTemplateVO coinTemplateVO;


    @BindView(R.id.ccc2)
    ConstraintLayout ccc2Layout;

    @BindView(R.id.coin_layout)
    ConstraintLayout coinLayout;

    @BindView(R.id.coin_parent)
    ConstraintLayout coinParent;

    @BindView(R.id.coin_confirm_layout)
    ConstraintLayout coinConfirmLayout;

    @BindView(R.id.coin_template_view)
    RecyclerView coinTemplateView;
    @BindView(R.id.goods_list)
    RelativeLayout goodsList;

    @BindView(R.id.coin_total_val)
    TextView coinTotalVal;
    @BindView(R.id.redpacket_template_user_coin)
    TextView redpacketTemplateUserCoin;

    @BindView(R.id.h5_laxin_webview)
    WebView h5_laxin_webview;

    @BindView(R.id.live_main_user_name)
    TextView liveMainUserName;

    @BindView(R.id.live_main_user_img)
    SimpleDraweeView liveMainUserImg;

    @BindView(R.id.live_room_id)
    TextView liveRoomIdTv;
    @BindView(R.id.before_price)
    TextView beforePrice;
    @BindView(R.id.rv_send_packet_list)
    RecyclerView rv_send_packet_list;
    private String liveKey;
    private String liveUrl;
    private String liveRoomId;
    boolean isLivecontinue;
    private String update_cert;

    private int mSurfaceWidth, mSurfaceHeight;

    private Handler mSubThreadHandler;

    private String preliveId;


    private BigDecimal totalCoin = BigDecimal.valueOf(0);

    private IWXAPI wxApi;


    private int signMinPoint;
    private int signMaxPoint;

    private SendPacketListModel selectedModel;

    /**
     * A result code of "1" hides the goods list, and any other code shows the server's message.
     * Any exception while reading the result, including a null result, shows a generic network
     * toast.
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
        // Keeps the display awake for as long as this window is visible, so a long broadcast is
        // not cut off by the screen timeout.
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
            if (getIntent().getStringExtra("hs").equals("竖屏")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Portrait uses a 720 wide by 1280 tall surface, and landscape swaps these to 1280
                // by 720. These sizes are what init receives.
                mSurfaceHeight = 1280;
                mSurfaceWidth = 720;
            } else if (getIntent().getStringExtra("hs").equals("横屏")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSurfaceHeight = 720;
                mSurfaceWidth = 1280;
            }
        } else {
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
        // Every @BindView field is null until this call, so beforePrice and all the init methods
        // below must run after it.
        ButterKnife.bind(this);
        // 初始化弹幕回调
        Callback_initialization.setCallBack(this);
        //初始化线程
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mSubThreadHandler = new Handler(handlerThread.getLooper());
        // setFlags replaces the paint's whole flag set with only the strike-through flag; it does
        // not add to the existing flags.
        beforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        liveUrl = getIntent().getStringExtra("live_url");
        liveRoomId = getIntent().getStringExtra("room_id");
        liveKey = getIntent().getStringExtra("live_key");
        // Defaults to false when the extra is absent, so a fresh broadcast is assumed.
        isLivecontinue = getIntent().getBooleanExtra("is_continue", false);
        update_cert = getIntent().getStringExtra("update_cert");
        preliveId = getIntent().getStringExtra("preliveId");


        // Preview and push are set up only when a push address was passed in, and the room
        // connection only when a room id was passed in.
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
        // Must run before initCoinTemplate and mliveInfo, which use rewardService and fanService.
        // Those fields are only assigned here.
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

        // When resuming an ongoing broadcast, streaming starts at once and the live state is
        // reported as "1" with an empty second argument.
        if (isLivecontinue) {
            startLiveInit();
            ToastUtil.showToast(getContext(), "您已回到直播间 ");
            liveType("1", "");
        }
        hxlogin();
        initQiniu();

        // Vertical scrolling is always allowed for the red packet list.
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
        // Single selection: every item is cleared, then the clicked position is marked. The chosen
        // model is kept in selectedModel, and the list is handed back to the adapter so it
        // redraws.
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
        loadSendPacketCount();
    }

    private SendPacketListAdapter sendPacketListAdapter;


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
        // JavaScript is enabled because the assistant list is an H5 page.
        WebSettings webSettings = this.h5_laxin_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The token and liveKey are passed as query parameters. The logged address below leaves
        // out the token.
        h5_laxin_webview.loadUrl("https://shop.live.example/assistant.html?token=" + SaveCache.getToken() + "&liveKey=" + liveKey);
        Log.i("加载助理列表地址", "https://shop.live.example/assistant.html?liveKey=" + liveKey);
        webSettings.setAllowFileAccessFromFileURLs(false);
        h5_laxin_webview.setWebChromeClient(new WebChromeClient());
    }


    /**
     * 初始化service
     */
    private void initService() {
        // The reward, red packet and mine services share the reward-api base address, while praise
        // and fan use the app-api base.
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
        // mutate() gives this view its own drawable state, so an alpha of 150 out of 255 (about
        // 59% opaque) does not change other views that share the same background resource.
        coinParent.getBackground().mutate().setAlpha(150);

        coinTemplateVO = new CoinTemplateVO();
        Call<BaseResultEntity<List<CoinTemplateResponse>>> call = rewardService.coinTemplate(SaveCache.getToken(), 0);
        call.enqueue(new Callback<BaseResultEntity<List<CoinTemplateResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<CoinTemplateResponse>>> call, Response<BaseResultEntity<List<CoinTemplateResponse>>> response) {
                // The 3-column grid and its adapter are installed only on a successful response.
                // On failure, nothing is shown in the template view.
                if (CallUtil.ok(response)) {
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    coinTemplateView.setLayoutManager(layoutManager);
                    CoinTemplateAdapter mAdapter = new CoinTemplateAdapter(response.body().getRow());
                    // The template's id, count and RMB value must be stored before initCoinConfirm
                    // runs, because that method reads the RMB text back from coinTemplateVO.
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
                    // Each successful response adds another decoration to the same RecyclerView.
                    coinTemplateView.addItemDecoration(new CoinTemplateDecoration(10));
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<List<CoinTemplateResponse>>> call, Throwable t) {
            }
        });

    }

    private void initCoinConfirm() {

        TextView textView = (TextView) coinConfirmLayout.findViewById(R.id.coin_confirm_rmb_val);
        textView.setText(coinTemplateVO.getCoinRmb());


    }


    /**
     * 获取直播间信息
     */

    private void mliveInfo() {
        Log.e("直播间信息", "请求直播间信息");
        Call<BaseResultEntity<LiveInfoResponse>> fanInfoCall = fanService.liveInfo(SaveCache.getToken());
        fanInfoCall.enqueue(new Callback<BaseResultEntity<LiveInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<LiveInfoResponse>> call, Response<BaseResultEntity<LiveInfoResponse>> response) {
                // Only an HTTP success with body code 1 and a non-null row updates the sign
                // bounds. Otherwise they keep their previous values, which start at 0.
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


    private void refreshTotalCoin() {
        // This runs as soon as the balance request is sent, not after the balance arrives.
        refreshSendRedPStatue();
        Call<BaseResultEntity<MineInfoResponse>> mineCall = mineService.totalInfo(SaveCache.getToken());
        mineCall.enqueue(new Callback<BaseResultEntity<MineInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<MineInfoResponse>> call, Response<BaseResultEntity<MineInfoResponse>> response) {
                if (CallUtil.ok(response)) {
                    MineInfoResponse mineInfoResponse = response.body().getRow();
                    // A null total is shown as 0 and resets totalCoin to zero. Otherwise the
                    // string is parsed with new BigDecimal, which throws NumberFormatException if
                    // it is not a decimal number.
                    if (mineInfoResponse.getTotalCoin() == null) {
                        totalCoin = BigDecimal.valueOf(0);
                        coinTotalVal.setText("0乐豆");
                        redpacketTemplateUserCoin.setText("余额:0乐豆");
                    } else {
                        totalCoin = new BigDecimal(mineInfoResponse.getTotalCoin());
                        // The labels show the server's string exactly as received, not the parsed
                        // BigDecimal.
                        coinTotalVal.setText(mineInfoResponse.getTotalCoin() + "乐豆");
                        redpacketTemplateUserCoin.setText("余额:" + mineInfoResponse.getTotalCoin() + "乐豆");

                    }
                    // The balance panel becomes visible only after a successful response.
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

        LPAnimationManager.init(this);//初始化礼物的动画
        // This looks up the same view id that ButterKnife already bound to this field.
        mGiftContainer = (LinearLayout) findViewById(R.id.ll_gift_container);//初始化礼物容器对象
        // An alpha of 0 makes the container's background fully transparent while the container
        // itself stays visible, so only the gift animations appear over the stream.
        mGiftContainer.getBackground().mutate().setAlpha(0);
        mGiftContainer.setVisibility(View.VISIBLE);

        LPAnimationManager.addGiftContainer(mGiftContainer);//添加礼物动画容器


    }





}
