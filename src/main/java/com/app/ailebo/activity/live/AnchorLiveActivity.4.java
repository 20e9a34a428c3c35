package com.app.ailebo.activity.live;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.LoadResourcesTask;
import com.app.ailebo.component.circle.CircleTextProgressbar;
import com.app.ailebo.pojo.RedPacketCanTakeResponse;
import com.app.ailebo.pojo.RedPacketTemplateResponse;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.util.CallUtil;
import com.bumptech.glide.Glide;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.postapi.SendPacketListPostApi;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnchorLiveActivity extends BaseLiveActivity implements StreamingStateChangedListener, StreamStatusCallback, AudioSourceCallback, StreamingSessionListener, LoadResourcesTask.ILoadResourcesCallback, Barrage_callback {

    @BindView(R.id.red_packet_cnt_btn)
    Button redPacketCntBtn;

    @BindView(R.id.red_packet_leftTimer)
    TextView redPacketLeftTimerView;

    @BindView(R.id.red_packet_img_layout)
    ConstraintLayout redPacketImgLayout;

    //红包发送选择
    @BindView(R.id.iv_multiple_1)
    ImageView iv_multiple_1;

    @BindView(R.id.iv_multiple_0)
    ImageView iv_multiple_0;

    @BindView(R.id.redpacket_wait_layout)
    ConstraintLayout redpacketWaitLayout;

    @BindView(R.id.redpacket_head_img)
    ImageView redpacketHeadImg;
    @BindView(R.id.redpacket_username_val)
    TextView redpacketUsernameVal;
    @BindView(R.id.redpacket_coin_val)
    TextView redpacketCoinVal;
    @BindView(R.id.redpacket_progress_icon)
    ImageView redpacket_progress_icon;

    @BindView(R.id.redpacket_template_now_type)
    ImageView redpacketTemplateNowTypeView;

    @BindView(R.id.redpacket_template_minute_type)
    ImageView redpacketTemplateMinuteTypeView;

    @BindView(R.id.redpacket_template_now_type2)
    ImageView redpacketTemplateNowTypeView2;

    @BindView(R.id.redpacket_template_minute_type2)
    ImageView redpacketTemplateMinuteTypeView1;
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

    private String liveRoomId;
    private List<RedPacketCanTakeResponse> redpacketCantakeList;
    private RedPacketService redPacketService;
    private Long redpacketId;
    private CircleTextProgressbar redpacketProgress;
    private int redpacketTemplateMinute;
    private int multipleFlag;

    private CountDownTimer redPacketLeftTimer;

    /**
     * Fires two asynchronous requests, for packets that can be taken and for send templates. It
     * also resets the send-page selections to their defaults. Views fill in only when the
     * responses arrive, and failures leave the defaults in place.
     */
    private void initRedPacket() {
        String hx_chatroom_id = this.liveRoomId;
        Call<BaseResultEntity<List<RedPacketCanTakeResponse>>> call = redPacketService.canTakeList(SaveCache.getToken(), hx_chatroom_id);
        call.enqueue(new Callback<BaseResultEntity<List<RedPacketCanTakeResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<RedPacketCanTakeResponse>>> call, Response<BaseResultEntity<List<RedPacketCanTakeResponse>>> response) {
                // An empty or failed response leaves the current list and views untouched. Only a
                // non-empty list triggers a refresh.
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
        redpacketTemplateNowTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
        redpacketTemplateMinuteTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_no);
        // Both radio pairs start on their first option, and the minute value 0 matches that
        // choice.
        redpacketTemplateMinute = 0;
        //发送直播房红包默认选择
        redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
        redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
        redpacketTemplateMinute = 0;
        //红包发送页面，默认选择
        refreshSendRedPStatue();
        // mutate() keeps the alpha change on this view's drawable from reaching other views that
        // share the same resource.
        redpacketWaitLayout.getBackground().mutate().setAlpha(150);
        this.redpacketProgress = (CircleTextProgressbar) findViewById(R.id.redpacket_progress);
        redpacketProgress.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        redpacketProgress.setProgressColor(Color.parseColor("#FFED99"));
        redpacketProgress.setOutLineColor(Color.parseColor("#BC0000"));
        redpacketProgress.setAlpha(1.0f);
        redpacketProgress.bringToFront();
        redpacketProgress.setBackgroundResource(R.drawable.redpacket_take);

        //设置进度监听
        redpacketProgress.setCountdownProgressListener(1, (what, progress, progressMillis) -> {
            // Reaching 100 ends the count and switches the ring to the take-ready state.
            if (progress == 100) {//进度条结束后，切换为可领取状态
                redpacketProgressToTakeReady();
            } else {
                // Milliseconds left of the five-minute window. Example: progressMillis 60000 gives
                // 240000, shown as "04:00".
                long m = 5 * 60 * 1000 - progressMillis;
                redpacketProgress.setText(getFenMiao2(m));//设置文字
                redpacketProgress.setVisibility(View.VISIBLE);
                redpacket_progress_icon.setVisibility(View.GONE);
            }
        });

        Call<BaseResultEntity<List<RedPacketTemplateResponse>>> templateCall = redPacketService.template(SaveCache.getToken());
        templateCall.enqueue(new Callback<BaseResultEntity<List<RedPacketTemplateResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<RedPacketTemplateResponse>>> call, Response<BaseResultEntity<List<RedPacketTemplateResponse>>> response) {
                if(response.isSuccessful()) {
                    if(response.body().getCode() == 1) {

                        List<RedPacketTemplateResponse> templateResponseList = response.body().getRow();
                        // All three template slots are filled together. With fewer than three
                        // templates the labels keep their layout text.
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
        iv_multiple_1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
        iv_multiple_0.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
        // 0 matches iv_multiple_0, the option shown as selected.
        multipleFlag = 0;
    }

    /**
     * 请求本直播间已发红包列表，结果交给 sendPacketCountListener
     */
    private void loadSendPacketCount() {
        // Same request as loadSendPacketList, differing only in the listener that receives the
        // result.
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
        // Example: 125000 ms gives fen 2 and miao (125000 - 120000) / 1000 = 5, so "02:05".
        int fen = (int)(ms / 1000/ 60);
        int miao = (int)((ms - fen * 1000 * 60)/1000);
        return String.format("%02d:%02d", fen, miao);
    }
    // 毫秒转为 "分:秒"，并输出日志
    private String getFenMiao2(long ms) {
        int fen = (int)(ms / 1000/ 60);
        Log.d("initRedpacket", "分钟：" + fen);
        int miao = (int)((ms - fen * 1000 * 60)/1000);
        Log.d("initRedpacket", "getFenMiao:222222: " + String.format("%02d:%02d", fen, miao));
        return String.format("%02d:%02d", fen, miao);
    }
    /**
     * Updates the packet count, the visibility of the packet icon and the countdown to the
     * earliest packet. An empty list clears the count and stops the timer.
     */
    private void refreshCanTakeRedacketList() {
        if(CollectionUtils.isNotEmpty(redpacketCantakeList)) {
            List<RedPacketCanTakeResponse> redpacketCantakeList2 = new ArrayList<>();
            Log.d("initRedpacket", "for循环前：" + redpacketCantakeList.size());
            for (RedPacketCanTakeResponse redPacketCanTakeResponse : redpacketCantakeList) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                Date date = new Date(System.currentTimeMillis());
                String stime = sdf.format(date);//系统当前时间
                // Index 17 onward of "yyyy-MM-dd HH:mm:ss" is the seconds field, and 14 to 16 is
                // the minutes. Despite the name, stime_ms holds seconds.
                int stime_ms = Integer.parseInt(stime.substring(17));
                int stime_fen = Integer.parseInt(stime.substring(14, 16));
                String hetime = redPacketCanTakeResponse.getBeginTime();
                int hetime_ms = Integer.parseInt(hetime.substring(17));
                int hetime_fen = Integer.parseInt(hetime.substring(14, 16));
                // Seconds until this packet begins, built only from the minute and second fields.
                // The date and hour do not enter.
                int kkk = hetime_ms + hetime_fen * 60 - (stime_ms + stime_fen * 60);
                Log.d("initRedpacket", "for循环中：" + redpacketCantakeList.size() + "系统当前time:" + stime + "---发红包hetime+" + hetime + "---kkk:" + kkk);
                // Every entry is reset to status "0" and copied into a new list, which then
                // replaces the field.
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
                    // If parsing throws, a time not yet assigned stays 0 for this comparison.
                    try {
                        t1 = sdf.parse(o1.getBeginTime()).getTime();
                        t2 = sdf.parse(o2.getBeginTime()).getTime();
                    }catch (Exception e){
                        Log.e("redpacketCantakeList", "转化日期失败");
                    }
                    return (t1 >= t2) ? 1 : -1;
                }
            });

            redPacketCntBtn.setText(redpacketCantakeList.size() + "");
            //隐藏倒计时
            redPacketLeftTimerView.setVisibility(View.GONE);
            if(redpacketCantakeList == null) {

            }
            // Non-empty here because of the enclosing check.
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
            // 12:33:50 gives 34*60+10 - (33*60+50) = 2050 - 2030 = 20.
            int kkk = hetime_ms + hetime_fen * 60  - (stime_ms + stime_fen * 60);
            Log.d("dangqianshijian", "我1111是截取之后的字符: 分钟："+ stime_fen + "-秒：" + stime_ms);
            Log.d("dangqianshijian", "我2222是截取之后的字符: 分钟："+ hetime_fen + "-秒：" + hetime_ms);
            Log.d("dangqianshijian", "做差: " + kkk);
            Log.d("dangqianshijian", "refreshCanTakeRedacketList: " + sdf.format(date));
            Log.d("dangqianshijian", "redPacketCanTakeResponse: " + redPacketCanTakeResponse.getBeginTime());
            if(redpacketCantakeList.size() > 1) {
                Log.d("dangqianshijian", "redPacketCanTakeResponse:第二个 " + redpacketCantakeList.get(1).getBeginTime());
            }
            // The countdown label is only shown while the first packet's begin time is still
            // ahead, meaning kkk is positive.
            if(kkk<= 0 || kkk > 5000) {
            } else {
                //配置倒计时
                redPacketLeftTimerView.setVisibility(View.VISIBLE);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancel any earlier timer before replacing it, so only one countdown
                        // writes to the label and only one onFinish refresh fires.
                        if(redPacketLeftTimer != null) {
                            redPacketLeftTimer.cancel();
                        }
                        // kkk seconds is converted to milliseconds, with one tick per second. With
                        // kkk 20 the label runs from "00:19" down.
                        redPacketLeftTimer = new CountDownTimer(kkk *1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                redPacketLeftTimerView.setText(getFenMiao(millisUntilFinished));
                            }
                            @Override
                            public void onFinish() {
                                //倒计时结束后重新刷新红包列表
                                Log.d("initRedpacket", "onResponse: two重新刷新红包：" + redpacketCantakeList.size());
                                // Re-running the refresh recomputes the earliest packet and may
                                // start the next countdown.
                                refreshCanTakeRedacketList();
                            }
                        };
                        redPacketLeftTimer.start();
                    }
                });
            }
            redPacketImgLayout.setVisibility(View.VISIBLE);
        } else {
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
            // Cleared at once, so a following refresh does not try to cancel this timer again.
            redPacketLeftTimer = null;
            redPacketImgLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the earliest packet's sender and coins, then either runs the five-minute ring from its
     * current point or switches straight to the take-ready state.
     */
    private void refreshRedpacketProgress() {
        if(CollectionUtils.isNotEmpty(redpacketCantakeList)) {
            RedPacketCanTakeResponse redPacketCanTakeResponse = redpacketCantakeList.get(0);
            // Remembers which packet the ring currently stands for.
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
            int kkk = hetime_ms + hetime_fen * 60 - (stime_ms + stime_fen * 60);
            // Positive means the packet has not begun yet. Zero or negative means it can be taken
            // now.
            if(kkk > 0) {
                redpacketProgress.setCircleFlag(true);
                redpacketProgress.setTimeMillis(5 * 60 * 1000L);
                redpacketProgress.setOnClickListener(null);
                redpacketProgress.invalidate();//刷新view
                // Starts at five minutes minus the seconds still left. Example: kkk 60 gives
                // 300000 - 60000 = 240000 ms.
                redpacketProgress.innerStart(5 * 60 * 1000L - kkk * 1000L);
                redpacketProgress.setVisibility(View.VISIBLE);
                redpacket_progress_icon.setVisibility(View.GONE);
            } else {
                redpacketProgressToTakeReady();
            }
        }
    }
}
