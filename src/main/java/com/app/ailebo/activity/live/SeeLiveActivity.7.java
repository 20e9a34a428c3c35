package com.app.ailebo.activity.live;

import android.annotation.SuppressLint;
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
import com.app.ailebo.component.circle.CircleTextProgressbar;
import com.app.ailebo.pojo.RedPacketCanTakeResponse;
import com.app.ailebo.pojo.RedpacketTakeResponse;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.util.CallUtil;
import com.bumptech.glide.Glide;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 观看直播主页面
 */

public class SeeLiveActivity extends BaseSeeLiveActivity implements
        PLOnPreparedListener, PLOnInfoListener,
        PLOnErrorListener, Barrage_callback {

    /**
     * Running sum of coins from every successful take while this activity lives. Nothing here ever
     * resets it.
     */
    private float ktotal = 0;
    /**
     * Copy of ktotal after a successful take, set back to 0 after every response that fails
     * CallUtil.ok. A nonzero value therefore means coins were taken since that reset.
     */
    private float ttotal = 0;
    /**
     * Rebuilds the claimable list and sorts it by begin time. When the earliest packet starts in
     * more than 2 and at most 5000 seconds, it runs a countdown that calls this method again when
     * it finishes. A null list takes the empty branch, because isNotEmpty is false for null.
     */
    private void refreshCanTakeRedacketList() {

        if (CollectionUtils.isNotEmpty(redpacketCantakeList)) {
            List<RedPacketCanTakeResponse> redpacketCantakeList2 =
                    new ArrayList<>();
            Log.d("bgsee", "for循环前："+redpacketCantakeList.size());
            // Every begin time must be "yyyy-MM-dd HH:mm:ss". Fields are cut at fixed indexes, so
            // a shorter or null value throws. k here is only logged.
            for (RedPacketCanTakeResponse redPacketCanTakeResponse : redpacketCantakeList) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String str=format.format(new Date(System.currentTimeMillis()));
                int shi = Integer.parseInt(str.substring(17));
                int fen = Integer.parseInt(str.substring(14,16));
                String hetime = redPacketCanTakeResponse.getBeginTime();
                int shi2 = Integer.parseInt(hetime.substring(17));
                int fen2 = Integer.parseInt(hetime.substring(14,16));
                int k = fen2*60+shi2-(fen*60+shi);
                Log.d("initRedpacket", "for循环中：" + redpacketCantakeList.size() + "--系统当前time:" + str + "---发红包hetime+" + hetime + "---kkk:" + k);
                Log.d("bgsee", "多少钱呢：" + redPacketCanTakeResponse.getCoinCnt()+"红包id："+redPacketCanTakeResponse.getRedpacketId());
                // Every entry is reset to "0" here, including one marked "1" after a take.
                redPacketCanTakeResponse.setRedpacketStatus("0");
                redpacketCantakeList2.add(redPacketCanTakeResponse);
            }
            redpacketCantakeList = redpacketCantakeList2;
            Log.d("bgsee", "for循环后："+redpacketCantakeList.size());

            Log.e("redpacketCantakeList", redpacketCantakeList.toString());
            Collections.sort(redpacketCantakeList, new Comparator<RedPacketCanTakeResponse>() {
                @Override
                public int compare(RedPacketCanTakeResponse o1, RedPacketCanTakeResponse o2) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Long o1Time = 0L;
                    Long o2Time = 0L;
                    try {
                        o1Time = format.parse(o1.getBeginTime()).getTime();
                        o2Time = format.parse(o2.getBeginTime()).getTime();
                    } catch (Exception e) {
                        Log.e("redpacketCantakeList", "转化日期失败");
                    }
                    // Sorts ascending by begin time, so index 0 is the earliest packet.
                    return o1Time >= o2Time ? 1 : -1;
                }
            });

            redPacketCntBtn.setText("" + redpacketCantakeList.size());
            // Stays hidden unless the range check below starts a new countdown.
            redPacketLeftTimerView.setVisibility(View.GONE);
            if (redpacketCantakeList == null) {
            }
            // The emptiness check above guarantees an element here.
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
            // Seconds of the day of the begin time minus those of now. The date fields are not
            // read. Example: begin 10:01:30 and now 10:00:00 give 36090 - 36000 = 90.
            int p = fen3*60+shi3+shi4*60*60-(fen*60+shi+shi2*60*60);
            Log.e("dangqianshijian", "我1111是截取之后的字符: 时钟:"+shi2+"分钟："+fen+"-秒："+shi);
            Log.e("dangqianshijian", "我2222是截取之后的字符: 时钟:"+shi4+"分钟："+fen3+"-秒："+shi3);
            Log.e("dangqianshijian", "做差: "+p);
            Log.e("dangqianshijian", "refreshCanTakeRedacketList: "+format.format(date));
            Log.e("dangqianshijian", "redPacketCanTakeResponse: "+redPacketCanTakeResponse.getBeginTime());
            if (redpacketCantakeList.size() > 1) {
                Log.e("dangqianshijian", "redPacketCanTakeResponse:第二个 " + redpacketCantakeList.get(1).getBeginTime());


            }
            // finalK * 1000 stays an int: at the top of the range that is 5000 * 1000 = 5,000,000
            // ms.
            if (p > 2 && p <= 5000) {
                Log.d("loveisover", "refreshCanTakeRedacketList:  redPacketLeftTimerView.setVisibility(View.VISIBLE);");
                redPacketLeftTimerView.setVisibility(View.VISIBLE);

                final int finalK = p;
                // The timer is built on the main looper so its ticks and onFinish run where the
                // views may be touched. The old timer is cancelled first so only one countdown
                // runs.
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
                                // Re-sorts the list and may start the next countdown for the new
                                // head.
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
            // Empty or null list: clears the count and hides the packet icon.
            redPacketLeftTimerView.setText("");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (redPacketLeftTimer != null) {
                        redPacketLeftTimer.cancel();
                    }
                }
            });

            redPacketLeftTimer = null;
            redPacketImgLayout.setVisibility(View.INVISIBLE);
        }

    }

    //刷新红包准备进度条
    private void refreshRedpacketProgress() {
        // The list is logged before the emptiness check, so it must not be null here.
        Log.d("==============", redpacketCantakeList.toString());
        if (CollectionUtils.isNotEmpty(redpacketCantakeList)) {
            RedPacketCanTakeResponse redPacketCanTakeResponse = redpacketCantakeList.get(0);
            // The head packet becomes the one the take click later claims.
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
            int k = fen3*60+shi3+shi4*60*60-(fen*60+shi+shi2*60*60);
            Log.d("===============",str+",,,,"+hetime);
            // The begin time is still ahead, so the ring shows a 5-minute window. Example: k = 60
            // passes 300000 - 60000 = 240000 to innerStart. A k of 0 or less counts as ready.
            if (k > 0) {
                redpacketProgress.setCircleFlag(true);
                redpacketProgress.setTimeMillis(5 * 60 * 1000L);
                redpacketProgress.setOnClickListener(null);
                redpacketProgress.invalidate();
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
        // Switches from the countdown ring to the clickable take icon. The ring's listener is
        // removed so only the icon takes clicks.
        redpacketProgress.setCircleFlag(false);
        redpacketProgress.setProgress(100);
        redpacketProgress.stop();
        redpacketProgress.setText("");
        redpacketProgress.setBackgroundResource(R.drawable.redpacket_take);
        redpacketProgress.invalidate();
        redpacketProgress.setOnClickListener(null);
        latestTakeRedpacketId = redpacketId;
        Iterator<RedPacketCanTakeResponse> it = redpacketCantakeList.iterator();
        while (it.hasNext()) {
            RedPacketCanTakeResponse p = it.next();
            // The gif follows the matching packet's multipleFlag. Null or "0" loads the
            // single-take image, and any other value loads the multiple one. With no match, no gif
            // is loaded but the icon is still shown.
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
        // The lambda reads the field redpacketId when clicked, not when set, so a later
        // refreshRedpacketProgress changes which packet is taken. Each call here replaces the
        // previous listener.
        redpacket_progress_icon.setOnClickListener(v -> {
            Call<BaseResultEntity<RedpacketTakeResponse>> redpacketTakeCall = redPacketService.take(SaveCache.getToken(), redpacketId);
            // Retrofit on Android delivers these callbacks on the main thread, which the view
            // updates below need.
            redpacketTakeCall.enqueue(new Callback<BaseResultEntity<RedpacketTakeResponse>>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(Call<BaseResultEntity<RedpacketTakeResponse>> call, Response<BaseResultEntity<RedpacketTakeResponse>> response) {
                    if (CallUtil.ok(response)) {
                        // success
                        RedpacketTakeResponse redpacketTakeResponse = response.body().getRow();
                        // A successful response without a row shows the success panel but adds
                        // nothing to the totals and leaves the list as it is.
                        if (redpacketTakeResponse != null) {
                            // coinCnt must parse as a float; null or non-numeric text throws.
                            ktotal += Float.parseFloat(response.body().getRow().getCoinCnt());
                            ttotal = ktotal;
                            Log.d("loveisover", "onResponse  ktotal--: " + ktotal);
                            // Rounded half-up to two places, then doubleValue drops trailing
                            // zeros, so a total of 1.5 shows as "1.5", not "1.50".
                            BigDecimal ee = new BigDecimal(ktotal);
                            String ttotal2 = "" + ee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            redpacketYesCoinVal.setText("已抢到" + ttotal2 + "乐豆");
                            ToastUtil.showToast(getContext(), "已抢到" + response.body().getRow().getCoinCnt() + "乐豆");
                            // 弹gif动画
                            showRedPacketGifAnim();
                            iv_redpacket_take_q.setVisibility(View.VISIBLE);

                            // The claimed packet is dropped only when it is single-take (flag null
                            // or "0"), which also shows the success panel. A multiple-take packet
                            // stays in the list for the refresh below.
                            Iterator<RedPacketCanTakeResponse> it = redpacketCantakeList.iterator();
                            List<RedPacketCanTakeResponse> tRedPacketCans = new ArrayList<>();

                            while (it.hasNext()) {
                                RedPacketCanTakeResponse p = it.next();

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
                            redpacketCantakeList = tRedPacketCans;
                            refreshCanTakeRedacketList();
                        } else {
                            // 领取的红包对象属性 redpacketTakeResponse 为空
                            redpacketWaitLayout.setVisibility(View.GONE);
                            redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);//0~255透明度值
                            redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Here the claimed packet is removed whatever its multipleFlag.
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

                        // Reset after every response that fails CallUtil.ok, whether or not ok1
                        // matched.
                        ttotal = 0;
                    }
                }

                // Failures change nothing: the packet stays listed and the icon keeps its
                // listener.
                @Override
                public void onFailure(Call<BaseResultEntity<RedpacketTakeResponse>> call, Throwable t) {

                }
            });
        });
    }

    @BindView(R.id.red_packet_cnt_btn)
    Button redPacketCntBtn;

    @BindView(R.id.iv_redpacket_take_q)
    ImageView iv_redpacket_take_q;

    @BindView(R.id.red_packet_leftTimer)
    TextView redPacketLeftTimerView;

    @BindView(R.id.redpacket_coin_val)
    TextView redpacketCoinVal;

    @BindView(R.id.redpacket_wait_layout)
    ConstraintLayout redpacketWaitLayout;

    @BindView(R.id.redpacket_progress_icon)
    ImageView redpacket_progress_icon;

    @BindView(R.id.redpacket_take_yes_layout)
    ConstraintLayout redpacketTakeYesLayout;

    @BindView(R.id.redpacket_take_no_layout)
    ConstraintLayout redpacketTakeNoLayout;

    @BindView(R.id.redpacket_head_img)
    ImageView redpacketHeadImg;
    @BindView(R.id.redpacket_username_val)
    TextView redpacketUsernameVal;
    @BindView(R.id.redpacket_yes_coin_val)
    TextView redpacketYesCoinVal;

    @BindView(R.id.red_packet_img_layout)
    ConstraintLayout redPacketImgLayout;

    /**
     * At most one countdown runs, because each new one cancels this first.
     */
    private CountDownTimer redPacketLeftTimer;

    private RedPacketService redPacketService;
    private CircleTextProgressbar redpacketProgress;

    private List<RedPacketCanTakeResponse> redpacketCantakeList;
    /**
     * Head of the list, set by refreshRedpacketProgress. The take request and every list filter
     * match on it.
     */
    private Long redpacketId;
    private Long latestTakeRedpacketId;
}
