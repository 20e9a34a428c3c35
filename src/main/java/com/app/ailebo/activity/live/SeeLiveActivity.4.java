package com.app.ailebo.activity.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.GoodsChooseAdapter;
import com.app.ailebo.activity.live.adapter.SendPacketListAdapter;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.callback.Callback_initialization;
import com.app.ailebo.activity.live.model.GoodsChoose;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.app.ailebo.pojo.ListMsgResponse;
import com.app.ailebo.pojo.aDdMsgTemplateResponse;
import com.app.ailebo.service.app.FanService;
import com.app.ailebo.service.app.HxService;
import com.app.ailebo.service.app.PraiseService;
import com.app.ailebo.service.reward.GiftService;
import com.app.ailebo.service.reward.MineService;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.service.reward.RewardService;
import com.app.ailebo.wxapi.WechatPayUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.http.ServiceManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetGrantResourcesPostApi;
import com.dortania.netdata.responsedata.GetGoodsDetailResponseData;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.model.SendPacketListModel;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Viewer screen for a live room: plays the stream, polls room state, and handles comments, goods,
 * gifts and red packets.
 */
public class SeeLiveActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener, PLOnErrorListener, Barrage_callback {

    @BindView(R.id.zhibouUserId)
    TextView zhiboUserIds;


    private String Fans_flag;
    private TextView live_main_user_guanzhus;
    /**
     * Static, so the comment list outlives this screen and is shared across instances.
     */
    public static  List<ListMsgResponse> dataList = new ArrayList<>();
    private LiveRoomInfoData info;
    private Button zhu_btn_close;
    private String video_url;
    private Handler mPollHandler;
    private List<SendPacketListModel> sendPacketListModelList;
    private Polling mPolling;
    private String zhiboUserId, fanPrice;
    private IWXAPI wxApi;
    private RewardService rewardService;
    private GiftService giftService;
    private RedPacketService redPacketService;
    private MineService mineService;
    private ConstraintLayout Anchor_homepage;
    private PraiseService praiseService;
    private HxService hxService;
    private FanService fanService;
    private ImageView fan_img_plus;
    private RelativeLayout relAll;
    private List<GoodsChoose> goodsDetailList = new ArrayList<>();
    @BindView(R.id.grid_view)
    GridView gridView;
    private GoodsChooseAdapter goodsChooseAdapter;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.hidden_price)
    TextView hiddenPrice;
    @BindView(R.id.stock_sum)
    TextView stockSum;
    /**
     * Default unit until the goods response sets the first row's unit.
     */
    private String unitId = "1";
    private String goods_imgs;
    @BindView(R.id.goods_buy_img)
    ImageView goodsBuyImg;
    private Integer i = 0;
    @BindView(R.id.message_view)
    RoomMessagesView messageView;

    @BindView(R.id.Re_Function_bar)
    RelativeLayout ReFunctionBar;
    @BindView(R.id.Re_Danmu_bar)
    RelativeLayout ReDanmuBar;

    @BindView(R.id.goods_list)
    RelativeLayout goodsList;

    @BindView(R.id.rv_send_packet_list)
    RecyclerView rv_send_packet_list;

    @BindView(R.id.tv_limit_num)
    TextView tv_limit_num;

    @BindView(R.id.tv_fan_price)
    TextView tv_fan_price;

    private SendPacketListAdapter sendPacketListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the stream plays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_see_live);
        ButterKnife.bind(this);
        // Registers this screen as the barrage callback target.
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
        info = (LiveRoomInfoData) getIntent().getSerializableExtra("data");
        // Every later step reads info.getData(), so a launch without the "data" extra closes the
        // screen before anything dereferences it.
        if (info == null) {
            finish();
            return;
        }
        Log.e("123", info.getUser_nickname() + "---------" + info.getUser_icon() + "--------" + info.getUser_id());
        Log.e("123", info.toString());
        // The chat room is joined only when the room has a chat-room id.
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

        // Flag "1" means a landscape stream. 0 and 1 are the platform's landscape and portrait
        // orientation constants, and landscape swaps the function bar for the barrage bar.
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
        checkLiveIsOpen();
        sendPacketListModelList = new ArrayList<SendPacketListModel>();
        // A dedicated thread keeps the polling requests off the main looper.
        HandlerThread handlerThread = new HandlerThread("SeeLiveActivity");
        handlerThread.start();
        mPollHandler = new Handler(handlerThread.getLooper());
        mPolling = new Polling();
        // First poll 1 s after creation, then every 5 s.
        mPollHandler.postDelayed(mPolling, 1000);
        getShopList();
        initCoinTemplate();
        initPresent();
        initRedPacket();

        initPepleMore();


        //关注
        initFan();

        hxlogin();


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
        sendPacketListAdapter.setOnItemClickListener(new SendPacketListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<SendPacketListModel> spList,SendPacketListModel model, int position) {
                // Single selection: every item is cleared, one is marked, and the list is handed
                // back so the adapter redraws.
                for (SendPacketListModel tMode : spList) {
                    tMode.setSelected(false);
                }
                spList.get(position).setSelected(true);
                // Kept as the current choice for later sending.
                selectedModel = model;
                sendPacketListAdapter.setDataList(spList);
            }
        });
        rv_send_packet_list.setAdapter(sendPacketListAdapter);
        loadSendPacketCount();
    }


    private void initService() {
        // The four reward services share one base path, and praise, chat and fan services share
        // the app path.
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
        GetGrantResourcesPostApi postEntity = new GetGrantResourcesPostApi(getAssistantPermissionListener, this);
        GetGrantResourcesPostApi.Params params = new GetGrantResourcesPostApi.Params.Builder()
                .command("watchlivelist")
                .liveKey(info.getData().getLive_key())
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        // Runs in the background without a progress dialog.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    //显示评论
    private void ListMsgTemplate(){
        Log.e("SaveCache.getToken()", info.getData().getLive_key());
        Call<BaseResultEntity<List<ListMsgResponse>>> fanInfoCall = fanService.listMsgTemplate(SaveCache.getToken(), info.getData().getLive_key());
        fanInfoCall.enqueue(new Callback<BaseResultEntity<List<ListMsgResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<ListMsgResponse>>> call, final Response<BaseResultEntity<List<ListMsgResponse>>> response) {
                // Only HTTP success with code 1 counts. Failures leave the current list untouched.
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    //清空数据
                    dataList.clear();
                    dataList = response.body().getRow();
                    Log.e("评论长度111", dataList.toString() +"---"+ dataList.size());
                    // Addswitch is 1 only after a successful add, and then the existing message
                    // view is refreshed in place. Before that, the list is shown through
                    // showMessageView.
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
        Log.e("添加评论数据", info.getData().getLive_key());
        Call<BaseResultEntity<aDdMsgTemplateResponse>> fanInfoCall = fanService.addMsgTemplate(mTextword, info.getData().getLive_key(), mTextword, SaveCache.getToken());
        fanInfoCall.enqueue(new Callback<BaseResultEntity<aDdMsgTemplateResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<aDdMsgTemplateResponse>> call, final Response<BaseResultEntity<aDdMsgTemplateResponse>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    // Set before reloading, so the reload takes the in-place update path rather
                    // than the first-show path.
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

    private int Addswitch =0;

    /**
     * Runs on the poll HandlerThread, not the UI thread. It posts itself again 5 s after each run
     * for as long as mPollHandler is non-null, so the cycle only ends when that field is cleared
     * or its callbacks are removed.
     */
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

    HttpOnNextListener getGoodsListener = new HttpOnNextListener<BaseResultEntity<GetGoodsDetailResponseData>>() {
        // Kept on the listener so the spec click handler can index the most recent response.
        private GetGoodsDetailResponseData[] goodsList;

        @Override
        public void onNext(BaseResultEntity<GetGoodsDetailResponseData> getGoodsDetailResponseDataBaseResultEntity) {
            // The result code is compared as the string "1". Every other code shows the server's
            // message instead.
            if (getGoodsDetailResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                Gson gson = new Gson();
                Log.e("success", "成功");
                try {
                    // The row is serialised back to JSON and parsed again to get a typed array,
                    // whatever type getRow hands back.
                    goodsList = gson.fromJson(gson.toJson(getGoodsDetailResponseDataBaseResultEntity.getRow()), GetGoodsDetailResponseData[].class);
                    goodsDetailList.clear();
                    // Walks the rows from last to first, and each pass overwrites the price,
                    // limit, fan price, stock, image and unitId. After the loop these hold the
                    // values of goodsList[0], the same row whose chip is marked clicked. With
                    // three rows the passes go 2, 1, 0, and pass 0 writes last.
                    for (int i = goodsList.length - 1; i >= 0; i--) {
                        goodsPrice.setText(goodsList[i].getPriceZhibo());
                        // A null or "0" limit hides the label. Any other string is shown as the
                        // per-person limit.
                        if ( goodsList[i].getLimitNum() == null || goodsList[i].getLimitNum().equals("0")){
                            tv_limit_num.setVisibility(View.GONE);
                        }else {
                            tv_limit_num.setText("每人限购" + goodsList[i].getLimitNum() + "件");
                            tv_limit_num.setVisibility(View.VISIBLE);
                        }
                        // A missing or "0" fan price stores "0" rather than keeping the previous
                        // product's value, so later readers of fanPrice never see a stale price.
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
                                unitId = goodsList[position].getUnitId();
                                stockSum.setText(goodsList[position].getStockCnt());
                                Glide.with(SeeLiveActivity.this).load(goodsList[position].getPic01Img()).asBitmap().into(goodsBuyImg);
                            }
                            // Passes the tapped position so the adapter can redraw the highlight.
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
            // Errors are only logged, so the goods panel keeps whatever it showed before.
            super.onError(code, e);
            System.out.println("失败");
        }
    };

    private SendPacketListModel selectedModel;

}
