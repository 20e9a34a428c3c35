package com.app.ailebo.activity.live;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.PeopleMoreListViewAdapter;
import com.app.ailebo.activity.live.adapter.RedpacketListAdapter;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.pojo.MineInfoResponse;
import com.app.ailebo.pojo.RedpacketTakeListResponse;
import com.app.ailebo.service.app.HxService;
import com.app.ailebo.service.app.PraiseService;
import com.app.ailebo.service.reward.MineService;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.util.CallUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.CheckLiveClassifyPostApi;
import com.dortania.netdata.postapi.FollowPostApi;
import com.dortania.netdata.postapi.GetExplainItemPostApi;
import com.dortania.netdata.postapi.GetLivePeopleMoreListPostApi;
import com.dortania.netdata.postapi.GetShopListPostApi;
import com.dortania.netdata.postapi.JuBaoListPostApi;
import com.dortania.netdata.postapi.JuBaoPostApi;
import com.dortania.netdata.postapi.LeaveRoomPostApi;
import com.dortania.netdata.postapi.ZanVideoPostApi;
import com.dortania.netdata.postapi.getLivePeopleListPostApi;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Viewer side of a live room: fetches and shows red packet takers, coin totals and praise counts,
 * and sends follow, report, leave-room, audience, shop and product-explain requests, all tied to
 * the room held in info.
 */
public class SeeLiveActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener,
        PLOnErrorListener, Barrage_callback {

    private MineService mineService;

    private RedPacketService redPacketService;
    @BindView(R.id.redpacket_take_list_layout)
    ConstraintLayout redpacketTakeListLayout;
    @BindView(R.id.redpacket_take_no_layout)
    ConstraintLayout redpacketTakeNoLayout;
    @BindView(R.id.redpacket_take_yes_layout)
    ConstraintLayout redpacketTakeYesLayout;
    @BindView(R.id.redpacket_take_list_rc)
    RecyclerView redpacketTakeListRc;
    @BindView(R.id.user_coin_cnt_val)
    TextView userCoinCntVal;
    @BindView(R.id.coin_total_val)
    TextView coinTotalVal;

    private float ktotal = 0;

    private Integer i = 0;

    private String Fans_flag;

    /**
     * May still be null when initShouqiList() runs, and it is passed to the list request
     * unchanged.
     */
    private Long latestTakeRedpacketId;

    private void loadRedPacketList(Long redpid) {
        // Page 0 with size 999, so a single response holds the whole taker list for this packet.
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

                        // The sum is only logged and is not stored in ktotal.
                        totalshouqi += Float.parseFloat(data.get(i).getCoinCnt());
                        Log.d("loveisover", "onResponse" + "第" + i + "次" + ": Name:" + data.get(i).getUserName() + "钱：" + data.get(i).getCoinCnt() + "一共:" + totalshouqi);
                    }

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    RedpacketListAdapter redpacketListAdapter = new RedpacketListAdapter(data);

                    redpacketTakeListRc.setLayoutManager(linearLayoutManager);
                    redpacketTakeListRc.setAdapter(redpacketListAdapter);
                    redpacketTakeListRc.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Sets a top gap of 10 raw pixels above each item, not dp.
                            outRect.set(0, 10, 0, 0);
                        }
                    });

                    // The yes and no result panels are hidden first, so the list panel is the only
                    // one shown.
                    redpacketTakeYesLayout.setVisibility(View.GONE);
                    redpacketTakeNoLayout.setVisibility(View.GONE);
                    // mutate() is needed so the alpha of 150 out of 255 applies only to this
                    // view's background and not to other views that share the same drawable.
                    redpacketTakeListLayout.getBackground().mutate().setAlpha(150);
                    redpacketTakeListLayout.setVisibility(View.VISIBLE);
                }
            }

            // A failed request leaves the panels as they were, and nothing is shown to the user.
            @Override
            public void onFailure(Call<BaseResultEntity<RedpacketTakeListResponse>> call, Throwable t) {

            }
        });

    }

    private void initShouqiList() {
        // ktotal is reset before each load. The list comes from whatever latestTakeRedpacketId
        // holds at that moment.
        ktotal = 0;
        Log.d("loveisover", "onResponse: " + "   ktotal=0;手气:" + ktotal);
        loadRedPacketList(latestTakeRedpacketId);
    }


    private void refreshTotalCoin() {

        Call<BaseResultEntity<MineInfoResponse>> mineCall = mineService.totalInfo(SaveCache.getToken());
        mineCall.enqueue(new Callback<BaseResultEntity<MineInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<MineInfoResponse>> call, Response<BaseResultEntity<MineInfoResponse>> response) {
                if (CallUtil.ok(response)) {
                    MineInfoResponse mineInfoResponse = response.body().getRow();
                    // If the total is null, both labels show zero, so they never read "null".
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

    @BindView(R.id.live_main_user_praise_cnt)
    TextView liveMainUserPraiseCnt;

    private PraiseService praiseService;
    private HxService hxService;

    HttpOnNextListener zanListener = new HttpOnNextListener<BaseResultEntity>() {

        @Override
        public void onNext(BaseResultEntity baseResultEntity) {

        }

        @Override
        public void onError(int errorCode, Throwable throwable) {
            super.onError(errorCode, throwable);
        }
    };

    /**
     * Counts calls to zan() and decides which of them reach the server.
     */
    private int firstPraise = 0;

    /**
     * Highest praise count taken from the server. It only grows, because getPraise() accepts only
     * counts that are not lower.
     */
    private int selfPraise = 0;

    private void zan() {
        // Counting from 0, the first call sends this praise and so does every tenth call after it,
        // at counters 0, 10, 20 and so on.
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
        // The chat room praise goes out half as often, at counters 0, 20, 40 and so on. At those
        // counters both requests are sent.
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
        // The counter goes up after both checks, so the very first call always sends both
        // requests.
        firstPraise++;
    }

    private void getJuBaoList() {

        showLoading();
        JuBaoListPostApi postEntity = new JuBaoListPostApi(jubaoListListener, this);
        JuBaoListPostApi.Params params = new JuBaoListPostApi.Params.Builder()
                .command("tipoff_type")
                .token(SaveCache.getToken())
                .build();

        postEntity.setBuild(params);
        // The library's own progress display is switched off, because showLoading() above already
        // shows one.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }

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

    private void follow() {
        showLoading("正在关注");
        // Sent only when Fans_flag is "0" and with type 1. The loading text is shown even when no
        // request is made.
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

    private void follows() {
        showLoading("正在取消关注");
        // Same command as follow(), but with type 0 and a separate listener, and sent only when
        // Fans_flag is "1".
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

    private void leaveRoom() {
        showLoading("离开直播间");
        // Leaving uses the numeric live id, while the other room requests use live_key.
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

    private void getPraise() {
        Call<BaseResultEntity<Integer>> call = praiseService.praiseCount(info.getData().getLive_key());
        call.enqueue(new Callback<BaseResultEntity<Integer>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<Integer>> call, Response<BaseResultEntity<Integer>> response) {
                if (CallUtil.ok(response)) {
                    // Only show the server count if it has caught up with local praises, otherwise send them again
                    if (response.body().getRow().intValue() >= selfPraise) {
                        // Raising selfPraise here means a later, lower count from the server is
                        // treated as behind.
                        selfPraise = response.body().getRow().intValue();
                        liveMainUserPraiseCnt.setText(String.valueOf(response.body().getRow()) + " 本场点赞");
                    } else {
                        // zan() still goes through the counter checks, so this re-send only
                        // happens when firstPraise is on a multiple of 10.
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
     * Returns null for a null bitmap, a non-positive edgeLength, or when scaling or cropping
     * throws.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        // Only bitmaps larger than edgeLength on both sides are scaled and cropped; any other
        // bitmap is returned as the same instance, unscaled and not square.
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
                // Only the intermediate scaled copy is recycled; the caller's bitmap is left
                // alone.
                scaledBitmap.recycle();
            } catch (Exception e) {
                return null;
            }
        }

        return result;
    }

    /**
     * Worked example: a 1080x1920 origin gives width 540 and height 960, newWidth 270, newHeight
     * 225, and a region starting at (180, 320). The region is always 1.2 times as wide as it is
     * tall.
     */
    private Bitmap cropBitmap(Bitmap origin) {
        int width = origin.getWidth() / 2;
        int height = origin.getHeight() / 2;
        int newWidth = (width < height ? width : height) / 2;
        int newHeight = (int) (newWidth / 1.2);
        return Bitmap.createBitmap(origin, width / 3, height / 3, newWidth, newHeight, null, false);
    }


    private LiveRoomInfoData info;

    private List<LivePeopleListModel> livePeopleMoreList;
    private PeopleMoreListViewAdapter myPeopleMoreListAdapter;

    private void initPepleMore() {
        livePeopleMoreList = new ArrayList<>();
        myPeopleMoreListAdapter = new PeopleMoreListViewAdapter(getContext(), livePeopleMoreList);
        // A tapped row becomes a LiveRoomMessage with source "1". The audience list is hidden
        // before the user card is shown.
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

    @BindView(R.id.zx_list)
    RelativeLayout zx_list;
    @BindView(R.id.zx_list_view)
    ListView zx_list_view;
    private String zhiboUserId;
    int peoplepage = 1;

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
        CheckLiveClassifyPostApi postEntity = new CheckLiveClassifyPostApi(checkLiveClassifyListener, this);
        // This polling request is the only room request sent without a token.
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
            // Only a flg of 0 sends productId. Any other value sends just the chat room and the
            // token. A null flg throws when unboxed, and the catch then shows the toast.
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

}
