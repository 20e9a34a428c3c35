package com.app.ailebo.activity.live;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.AdapterLayoutHelper;
import com.app.ailebo.activity.live.adapter.CoinTemplateAdapter;
import com.app.ailebo.activity.live.adapter.CoinTemplateDecoration;
import com.app.ailebo.activity.live.bean.liveSignInfoBean;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.view.SigninonceDialog;
import com.app.ailebo.activity.live.view.TimesigninDialog;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.pojo.CoinTemplateResponse;
import com.app.ailebo.pojo.CoinTemplateVO;
import com.app.ailebo.pojo.LiveSignResponse;
import com.app.ailebo.service.app.FanService;
import com.app.ailebo.service.reward.RewardService;
import com.app.ailebo.util.CallUtil;
import com.bumptech.glide.Glide;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This is the viewer-side live room. Besides playback and barrage callbacks, it drives the room's
 * sign-in flow and the coin template picker.
 */
public class SeeLiveActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener, PLOnErrorListener, Barrage_callback {
    @BindView(R.id.PLVideoTextureView)
    PLVideoTextureView PLVideoTextureView;
    private LiveRoomInfoData info;
    private FanService fanService;
    private TimesigninDialog mTimesigninDialog;
    private SigninonceDialog mSigninonceDialog;
    private String LiveType;
    private int mSignTotalTimes;
    @BindView(R.id.Im_signin_qiandao)
    ImageView ImSigninQiandao;
    @BindView(R.id.tv_signin_leftTimer)
    TextView tvSigninLeftTimer;
    private CountDownTimer frequencyTimer;
    private CountDownTimer ContinuousTimer;
    @BindView(R.id.cl_signin_img_layout)
    ConstraintLayout clSigninImgLayout;
    private RewardService rewardService;
    private CoinTemplateVO coinTemplateVO;
    @BindView(R.id.coin_parent)
    ConstraintLayout coinParent;
    @BindView(R.id.coin_layout)
    ConstraintLayout coinLayout;
    @BindView(R.id.im_signin_img)
    ImageView imSigninImg;
    @BindView(R.id.coin_template_view)
    RecyclerView coinTemplateView;
    @BindView(R.id.coin_confirm_layout)
    ConstraintLayout coinConfirmLayout;
    private boolean mWhethertoexit;
    private boolean mAllowsignin = false;
    /**
     * This asks the server to remove a message template for this room, keyed by the room's
     * live_key. Both success and failure are ignored.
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
        Log.e("直播间签到信息", info.getData().getId());
        Call<BaseResultEntity<liveSignInfoBean>> fanInfoCall = fanService.liveSignInfo(SaveCache.getToken(), info.getData().getId());
        fanInfoCall.enqueue(new retrofit2.Callback<BaseResultEntity<liveSignInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<liveSignInfoBean>> call, Response<BaseResultEntity<liveSignInfoBean>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {

                    if (response.body().getRow() != null) {

                        if (response.body().getRow().getLiveType() != null) {
                            // For ONCE, a positive signed count means the viewer has already
                            // signed in, so the entry stays hidden. At zero, the animated button
                            // is shown at once with no countdown.
                            if (response.body().getRow().getLiveType().equals("ONCE")) {

                                if (response.body().getRow().getSignTotalTimes() > 0) {
                                    clSigninImgLayout.setVisibility(View.GONE);
                                    // The exit flag is set true whenever the sign-in entry is
                                    // shown and false whenever it is hidden.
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
                                mWhethertoexit = true;
                                clSigninImgLayout.setVisibility(View.VISIBLE);
                                LiveType = "TIME";
                                tvSigninLeftTimer.setVisibility(View.VISIBLE);
                                Timesignin(response.body().getRow().getDuration());
                            } else if (response.body().getRow().getLiveType().equals("SERIE")) {
                                mWhethertoexit = true;
                                Glide.with(SeeLiveActivity.this).load(R.mipmap.lianxuqiandao_icon).into(imSigninImg);
                                clSigninImgLayout.setVisibility(View.VISIBLE);
                                tvSigninLeftTimer.setVisibility(View.VISIBLE);
                                LiveType = "SERIE";
                                Continuouscheckin(response.body().getRow().getDuration(), response.body().getRow().getSignTotalTimes(), response.body().getRow().getTimes());
                            } else if (response.body().getRow().getLiveType().equals("MANUAL")) {
                                LiveType = "MANUAL";
                                tvSigninLeftTimer.setVisibility(View.GONE);
                                clSigninImgLayout.setVisibility(View.GONE);
                                mWhethertoexit = false;
                            } else {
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
        Log.e("直播间签到", info.getData().getId() + "");
        Call<BaseResultEntity<LiveSignResponse>> fanInfoCall = fanService.liveSign(SaveCache.getToken(), info.getData().getId());
        fanInfoCall.enqueue(new retrofit2.Callback<BaseResultEntity<LiveSignResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<LiveSignResponse>> call, Response<BaseResultEntity<LiveSignResponse>> response) {
                Log.e("直播间签到", response.toString() + "");
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    if (response.body().getRow() != null) {
                        // The server accepted the sign-in, so tapping is blocked until a countdown
                        // finishes or new sign-in info enables it again.
                        mAllowsignin = false;
                        if (response.body().getRow().getLiveType().equals("SERIE")) {
                            // When the signed count equals the required count, the series is
                            // complete and cancelling the dialog hides the entry. Otherwise
                            // cancelling starts the countdown for the next round.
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
                            // Timed sign-ins repeat: cancelling this dialog restarts a full
                            // countdown of the returned duration, and the button reappears when it
                            // ends.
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
                        // A code of 1 without a row is still treated as a failed sign-in.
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
        // Posting to the main looper builds the timer and runs its callbacks on the main thread,
        // because the callbacks change views.
        final Handler mCountdowndHandler = new Handler(Looper.getMainLooper());
        mCountdowndHandler.post(new Runnable() {
            @Override
            public void run() {
                // This method runs again each time a timed sign-in dialog is cancelled, so the
                // previous countdown is cancelled first. Otherwise two timers would both write the
                // label and both re-enable sign-in.
                if (frequencyTimer != null) {
                    frequencyTimer.cancel();
                }
                // The duration is in minutes and is multiplied in int arithmetic before it becomes
                // the timer's long, so 5 minutes gives 300000 ms, and it must stay below 35792
                // minutes for the product to remain positive. The label is refreshed once per
                // second.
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

        // A series countdown starts only while rounds remain. For example, 2 sign-ins out of 3
        // restarts the timer, but 3 out of 3 hides the sign-in entry.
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
                    // This mirrors the timed countdown but keeps its own timer field, so
                    // cancelling one kind never stops the other.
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

    private void initCoinTemplate() {
        // mutate() gives this view its own copy of the background, so setting alpha to 150 of 255
        // does not change other views that share the drawable.
        coinParent.getBackground().mutate().setAlpha(150);
        // A new value object is created on each call, so a selection from an earlier load does not
        // carry over.
        coinTemplateVO = new CoinTemplateVO();
        Call<BaseResultEntity<List<CoinTemplateResponse>>> call = rewardService.coinTemplate(SaveCache.getToken(), 0);
        call.enqueue(new retrofit2.Callback<BaseResultEntity<List<CoinTemplateResponse>>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<List<CoinTemplateResponse>>> call, Response<BaseResultEntity<List<CoinTemplateResponse>>> response) {
                if (CallUtil.ok(response)) {
                    // The templates are laid out in three columns.
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    coinTemplateView.setLayoutManager(layoutManager);
                    CoinTemplateAdapter mAdapter = new CoinTemplateAdapter(response.body().getRow());
                    // Choosing a template stores its id, count and amount, then replaces the
                    // template grid with the confirm panel. The VO must be filled before
                    // initCoinConfirm, which reads the amount from it.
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
     * This fills the confirm panel with the amount of the chosen template. It relies on
     * coinTemplateVO having been set by the template observer.
     */
    private void initCoinConfirm() {
        TextView textView = (TextView) coinConfirmLayout.findViewById(R.id.coin_confirm_rmb_val);
        textView.setText(coinTemplateVO.getCoinRmb());
    }

}
