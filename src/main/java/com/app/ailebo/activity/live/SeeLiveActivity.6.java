package com.app.ailebo.activity.live;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.PresentAdapter;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.component.circle.CircleTextProgressbar;
import com.app.ailebo.component.gift.LPAnimationManager;
import com.app.ailebo.pojo.GiftTemplateResponse;
import com.app.ailebo.pojo.ListMsgResponse;
import com.app.ailebo.pojo.RedPacketCanTakeResponse;
import com.app.ailebo.pojo.RedPacketTemplateResponse;
import com.app.ailebo.service.reward.GiftService;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.util.CallUtil;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.postapi.SendPacketListPostApi;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 进入直播间
 */
public class SeeLiveActivity extends BaseSeeLiveActivity implements  PLOnPreparedListener, PLOnInfoListener, PLOnErrorListener, Barrage_callback {


    @BindView(R.id.redpacket_item01_people_cnt_val)
    TextView redpacketItem01PeopleCntVal;
    @BindView(R.id.redpacket_item01_people_cnt_label)
    TextView redpacketItem01PeopleCntLabel;
    @BindView(R.id.redpacket_item01_coin_cnt)
    TextView redpacketItem01CoinCnt;

    @BindView(R.id.redpacket_item02_people_cnt_val)
    TextView redpacketItem02PeopleCntVal;
    @BindView(R.id.redpacket_item02_people_cnt_label)
    TextView redpacketItem02PeopleCntLabel;
    @BindView(R.id.redpacket_item02_coin_cnt)
    TextView redpacketItem02CoinCnt;

    @BindView(R.id.redpacket_item03_people_cnt_val)
    TextView redpacketItem03PeopleCntVal;
    @BindView(R.id.redpacket_item03_people_cnt_label)
    TextView redpacketItem03PeopleCntLabel;
    @BindView(R.id.redpacket_item03_coin_cnt)
    TextView redpacketItem03CoinCnt;
    @BindView(R.id.redpacket_progress_icon)
    ImageView redpacket_progress_icon;

    @BindView(R.id.redpacket_wait_layout)
    ConstraintLayout redpacketWaitLayout;
    private CircleTextProgressbar redpacketProgress;
    @BindView(R.id.ll_gift_container)
    LinearLayout mGiftContainer;
    @BindView(R.id.iv_multiple_1)
    ImageView iv_multiple_1;
    @BindView(R.id.iv_multiple_0)
    ImageView iv_multiple_0;
    @BindView(R.id.redpacket_template_minute_type)
    ImageView redpacketTemplateMinuteTypeView;
    @BindView(R.id.redpacket_template_now_type)
    ImageView redpacketTemplateNowTypeView;
    @BindView(R.id.redpacket_template_minute_type2)
    ImageView redpacketTemplateMinuteTypeView1;
    @BindView(R.id.redpacket_template_now_type2)
    ImageView redpacketTemplateNowTypeView2;
    /**
     * Static, so this list is shared by every instance of the activity and outlives each one. The
     * local lists named dataList in the callbacks shadow it.
     */
    public static List<ListMsgResponse> dataList = new ArrayList<>();
    private Integer i = 0;
    private RedPacketService redPacketService;
    private GiftService giftService;
    private PresentAdapter presentAdapter;
    @BindView(R.id.present_view)
    RecyclerView presentView;
    private int multipleFlag;
    private int redpacketTemplateMinute;
    private List<RedPacketCanTakeResponse> redpacketCantakeList;
    private LiveRoomInfoData info;

    private void initPresent() {
        LPAnimationManager.init(this);
        mGiftContainer = (LinearLayout) findViewById(R.id.ll_gift_container);
        // mutate() gives this view its own drawable state, so making it fully transparent does not
        // change other views that share the same background resource.
        mGiftContainer.getBackground().mutate().setAlpha(0);
        mGiftContainer.setVisibility(View.VISIBLE);
        LPAnimationManager.addGiftContainer(mGiftContainer);

        //礼物集合加载
        Call<BaseResultEntity<List<GiftTemplateResponse>>> call = giftService.giftTemplate(SaveCache.getToken());
        // Callbacks run after the request completes, so presentView gets its layout manager and
        // adapter only on a successful reply with code 1. A failure leaves the gift grid empty.
        call.enqueue(new Callback<BaseResultEntity<List<GiftTemplateResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<GiftTemplateResponse>>> call, Response<BaseResultEntity<List<GiftTemplateResponse>>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    List<GiftTemplateResponse> dataList = response.body().getRow();
                    // Two rows on a horizontal axis means adapter positions alternate between top
                    // and bottom rows, which the reordering above relies on.
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                    layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                    presentView.setLayoutManager(layoutManager);

                    List<GiftTemplateResponse> dataListTotal = new ArrayList<>();
                    // An empty or null gift list still installs an adapter, just with no items.
                    if (CollectionUtils.isNotEmpty(dataList)) {
                        //判断是否包含红包，没有则添加一个
                        boolean isContain = false;
                        GiftTemplateResponse templateResponse;
                        for (GiftTemplateResponse giftTemplateResponse : dataList) {
                            // Any gift whose name contains "红包" counts, so at most one red packet
                            // entry is ever injected. The entry is appended to the response list
                            // itself before reordering, so it lands in the last group.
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

                        // Gifts are taken in groups of eight and reordered as 0,4,1,5,2,6,3,7
                        // within each group. The two-row horizontal grid fills column by column,
                        // so a full group shows items 0-3 on the top row and 4-7 on the bottom
                        // row, left to right.
                        int turn = -1;
                        GiftTemplateResponse[] bg = null;
                        for (int i = 0; i < dataList.size(); i++) {
                            // In a full group, slot k takes the group's item 0,4,1,5,2,6,3,7 for k
                            // = 0..7. With 10 gifts, the second group has turn = 1: i = 8 puts
                            // item 8 in slot 0, and i = 9 looks for item 12, which does not exist,
                            // so that slot stays null.
                            switch (i % 8) {
                                case 0:
                                    turn++;
                                    // A group is appended only when the next one starts, so
                                    // earlier groups are always full and hold no nulls.
                                    if (i != 0) {
                                        dataListTotal.addAll(Arrays.asList(bg));
                                    }
                                    bg = new GiftTemplateResponse[8];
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
                        // Only the last group can have empty slots. It is never appended inside
                        // the loop, so it is filtered and added here. bg is non-null because the
                        // list had at least one item.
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
        // info must already hold room data before this runs; the chat room id keys the can-take
        // query.
        String chatRoomHxId = info.getData().getHx_chatroom_id();
        //查询可以领取的红包列表
        Call<BaseResultEntity<List<RedPacketCanTakeResponse>>> call = redPacketService.canTakeList(SaveCache.getToken(), chatRoomHxId);
        call.enqueue(new Callback<BaseResultEntity<List<RedPacketCanTakeResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<RedPacketCanTakeResponse>>> call, Response<BaseResultEntity<List<RedPacketCanTakeResponse>>> response) {
                if (CallUtil.ok(response)) {
                    redpacketCantakeList = response.body().getRow();
                    if(redpacketCantakeList!=null){
                        Log.d("bgsee", "onResponse: 初始化红包数量："+redpacketCantakeList.size());
                    }
                    // An empty or null list leaves the red packet UI untouched; only a non-empty
                    // list triggers a refresh.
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
        // 0 matches the "now" option selected just above.
        redpacketTemplateMinute = 0;
        // Also resets the multiple choice to option 0 whenever red packets are initialised.
        refreshSendRedPStatue();
        // 150 of 255 leaves the waiting overlay partly see-through.
        redpacketWaitLayout.getBackground().mutate().setAlpha(150);
        redpacketProgress = (CircleTextProgressbar) findViewById(R.id.redpacket_progress);
        redpacketProgress.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        redpacketProgress.setProgressColor(Color.parseColor("#FFED99"));
        redpacketProgress.setOutLineColor(Color.parseColor("#BC0000"));
        redpacketProgress.setAlpha(1);
        redpacketProgress.bringToFront();
        redpacketProgress.setBackgroundResource(R.drawable.redpacket_take);
        redpacketProgress.setCountdownProgressListener(1, (what, progress, progressMillis) -> {
            // At 100 the countdown is over and the progress view hands off to the ready-to-take
            // state instead of showing time.
            if(progress==100){
                redpacketProgressToTakeReady();
            }else {
                // The label assumes a five-minute countdown. For example, 90,000 ms elapsed gives
                // 210,000 ms left, shown as "03:30".
                long currentTime = 5 * 60 * 1000 - progressMillis;
                redpacketProgress.setText(getFenMiao2(currentTime));
                redpacketProgress.setVisibility(View.VISIBLE);
                redpacket_progress_icon.setVisibility(View.GONE);
            }
        });
        //查询红包模板
        Call<BaseResultEntity<List<RedPacketTemplateResponse>>> call1 = redPacketService.template(SaveCache.getToken());
        // Template texts are filled in asynchronously, after the default selection above has
        // already been applied.
        call1.enqueue(new Callback<BaseResultEntity<List<RedPacketTemplateResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<RedPacketTemplateResponse>>> call, Response<BaseResultEntity<List<RedPacketTemplateResponse>>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    List<RedPacketTemplateResponse> dataList = response.body().getRow();
                    // Exactly three template rows exist in the layout, so fewer than three
                    // templates leaves all of them at their layout text and extras beyond three
                    // are ignored.
                    if (CollectionUtils.isNotEmpty(dataList) && dataList.size() >= 3) {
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
        iv_multiple_1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
        iv_multiple_0.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
        // 0 pairs with iv_multiple_0 being shown as selected.
        multipleFlag = 0;
    }

    private void loadSendPacketList() {
        // Sends the same request as loadSendPacketCount; the two differ only in which listener
        // receives the result.
        SendPacketListPostApi getDetailApi = new SendPacketListPostApi(sendPacketListListener, this);
        SendPacketListPostApi.Params useparams = new SendPacketListPostApi.Params.Builder().token(SaveCache.getToken()).chatroomId(getRoomHXID()).build();
        getDetailApi.setBuild(useparams);
        getDetailApi.setShowProgress(false);
        getDetailApi.setBaseUrl("https://api.liveapp.example/vn4.1/reward-api/");
        HttpManager usemanager = HttpManager.getInstance();
        usemanager.doHttpDeal(getDetailApi);
    }

    private void loadSendPacketCount() {
        // Same request as loadSendPacketList, routed to the count listener.
        SendPacketListPostApi getDetailApi = new SendPacketListPostApi(sendPacketCountListener, this);
        SendPacketListPostApi.Params useparams = new SendPacketListPostApi.Params.Builder().token(SaveCache.getToken()).chatroomId(getRoomHXID()).build();
        getDetailApi.setBuild(useparams);
        getDetailApi.setShowProgress(false);
        getDetailApi.setBaseUrl("https://api.liveapp.example/vn4.1/reward-api/");
        HttpManager usemanager = HttpManager.getInstance();
        usemanager.doHttpDeal(getDetailApi);
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds, dropping the sub-second part.
     * For example, 125,400 ms gives "02:05". At 100 minutes or more the minute part grows past two
     * digits.
     */
    private String getFenMiao(long milliSeconds) {
        int minute = (int) ((milliSeconds / 1000) / 60);
        Log.d("initRedpacket", "ifminutes>5" + minute);
        int second = (int) ((milliSeconds - minute * 1000 * 60) / 1000);
        Log.d("initRedpacket", "getFenMiao: " + String.format("%02d:%02d", minute, second));
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Same split as getFenMiao; the countdown text uses this one.
     */
    private String getFenMiao2(long milliSeconds) {
        int minute = (int) ((milliSeconds / 1000) / 60);
        Log.d("initRedpacket", "分钟：" + minute);
        int second = (int) ((milliSeconds - minute * 1000 * 60) / 1000);
        Log.d("initRedpacket", "getFenMiao:222222: " + String.format("%02d:%02d", minute, second));
        return String.format("%02d:%02d", minute, second);
    }


}
