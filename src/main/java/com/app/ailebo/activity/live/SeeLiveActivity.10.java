package com.app.ailebo.activity.live;

import android.net.Uri;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.PresentAdapter;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.component.gift.AnimMessage;
import com.app.ailebo.component.gift.LPAnimationManager;
import com.app.ailebo.pojo.GiftTemplateResponse;
import com.app.ailebo.pojo.ZhuboFanInfoResponse;
import com.app.ailebo.service.app.FanService;
import com.app.ailebo.service.reward.GiftService;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.util.DialogUtils;
import com.app.ailebo.util.ToastCustomUtils;
import com.app.ailebo.util.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.responsedata.LiveRoomInfoData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Viewer screen for a live room: the fan group panel, gifts, the big gift animation and red
 * packets, plus player and barrage callbacks.
 */
public class SeeLiveActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener,
        PLOnErrorListener, Barrage_callback {


    /**
     * Pending timer that hides the current big gift GIF; replaced each time a new one starts.
     */
    Disposable bigGifDisposable;
    @BindView(R.id.present_layout)
    ConstraintLayout presentLayout;
    @BindView(R.id.user_coin_cnt_val)
    TextView userCoinCntVal;
    @BindView(R.id.ccc2)
    ConstraintLayout ccc2Layout;
    @BindView(R.id.hbEt)
    EditText hbEted;
    @BindView(R.id.hbEt2)
    EditText hbEted2;
    @BindView(R.id.redpacket_item01_coin_cnt)
    TextView redpacketItem01CoinCnt;
    @BindView(R.id.redpacket_item01_people_cnt_val)
    TextView redpacketItem01PeopleCntVal;
    @BindView(R.id.redpacket_item02_coin_cnt)
    TextView redpacketItem02CoinCnt;
    @BindView(R.id.redpacket_item02_people_cnt_val)
    TextView redpacketItem02PeopleCntVal;
    @BindView(R.id.redpacket_item03_coin_cnt)
    TextView redpacketItem03CoinCnt;
    @BindView(R.id.redpacket_item03_people_cnt_val)
    TextView redpacketItem03PeopleCntVal;
    @BindView(R.id.redpacket_template_layout)
    ConstraintLayout redpacketTemplateLayout;
    @BindView(R.id.to_charge_pop_layout)
    ConstraintLayout toChargePopLayout;

    @BindView(R.id.iv_gift_big)
    ImageView ivGiftBig;
    //点亮
    @BindView(R.id.Im_fan_linear)
    ImageView Imfanlinears;
    //粉丝团区域
    @BindView(R.id.fan_linear)
    LinearLayout fan_linear;
    @BindView(R.id.fan_img_anchor)
    ImageView fan_img_anchor;
    @BindView(R.id.fan_txt_anchor)
    TextView fan_txt_anchor;
    @BindView(R.id.fan_btn_join)
    Button fan_btn_join;
    @BindView(R.id.fan_layout_bottom)
    ConstraintLayout fan_layout_bottom;

    @OnClick({R.id.fan_btn_close, R.id.fan_btn_join, R.id.fan_linear})
    public void fanClick(View view) {
        // Visitors get the login dialog for every fan-group button, including close.
        if (!SaveCache.isIsLogin()) {
            showLoginDialog();
        } else {
            switch (view.getId()) {
                case R.id.fan_linear:
                    fan_img_anchor.setImageURI(Uri.parse(info.getData().getIcon()));
                    Call<BaseResultEntity<ZhuboFanInfoResponse>> fanInfoCall = fanService.zhuboFanInfo(SaveCache.getToken(), SaveCache.getZhiboUserId());
                    fanInfoCall.enqueue(new Callback<BaseResultEntity<ZhuboFanInfoResponse>>() {
                        @Override
                        public void onResponse(Call<BaseResultEntity<ZhuboFanInfoResponse>> call, Response<BaseResultEntity<ZhuboFanInfoResponse>> response) {
                            // Code 1 in the body is the only value treated as success; the panel
                            // stays hidden otherwise.
                            if (response.isSuccessful() && response.body().getCode() == 1) {
                                ZhuboFanInfoResponse zhuboFanInfoResponse = response.body().getRow();
                                String fanInfo = info.getData().getNickname() + "的粉丝团· " + zhuboFanInfoResponse.getZhuboFansCnt() + "人";
                                fan_txt_anchor.setText(fanInfo);
                                fan_btn_join.setText("加入粉丝团" + "  (" + zhuboFanInfoResponse.getJoinCoin() + "乐豆)");
                                // fanFlag "1" means the viewer is already in this host's fan
                                // group. In that case the join text set just above is replaced and
                                // the button is drawn disabled.
                                if ("1".equals(fanFlag)) {
                                    fan_btn_join.setBackgroundResource(R.drawable.fan_btn_disable);
                                    fan_btn_join.setText("您已是该主播粉丝团成员");
                                } else {
                                    fan_btn_join.setBackgroundResource(R.drawable.fan_btn);
                                }
                                fan_layout_bottom.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResultEntity<ZhuboFanInfoResponse>> call, Throwable t) {

                        }
                    });

                    break;
                case R.id.fan_btn_join:
                    // The join request is only sent for non-members, so tapping the
                    // disabled-looking button does nothing.
                    if (!"1".equals(fanFlag)) {
                        Call<BaseResultEntity<String>> fanJoinCall = fanService.fanJoin(SaveCache.getToken(), SaveCache.getZhiboUserId(), info.getData().getLive_key());
                        fanJoinCall.enqueue(new Callback<BaseResultEntity<String>>() {
                            @Override
                            public void onResponse(Call<BaseResultEntity<String>> call, Response<BaseResultEntity<String>> response) {
                                if (response.isSuccessful() && response.body().getCode() == 1) {
                                    fan_layout_bottom.setVisibility(View.GONE);
                                    // Marking membership locally means reopening the panel shows
                                    // the member state without asking the server.
                                    fanFlag = "1";
                                    Imfanlinears.setBackgroundResource(R.drawable.fensi_jairu_new);
                                } else {
                                    // Any reply other than a success code brings up the recharge
                                    // popup.
                                    toChargePopLayout.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResultEntity<String>> call, Throwable t) {

                            }
                        });
                    }
                    break;
                case R.id.fan_btn_close:
                    fan_layout_bottom.setVisibility(View.GONE);
                    break;
            }
        }

    }

    private void showBigGifAnim(String animitionimg) {
        if (animitionimg != null) {
            Log.e("Anim", animitionimg);
        }
        if (!TextUtils.isEmpty(animitionimg)) {
            // Dropping the earlier GIF's pending timer keeps it from hiding the view part way
            // through this new animation.
            if (bigGifDisposable != null && !bigGifDisposable.isDisposed()) {
                bigGifDisposable.dispose();
            }
            // Clearing the old drawable first keeps the previous gift's last frame from showing
            // while the new GIF loads.
            ivGiftBig.setImageDrawable(null);
            ivGiftBig.setVisibility(View.VISIBLE);
            Glide.with(this).load(animitionimg).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GifDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // The hide timer waits one full pass of the GIF: the frame delays are summed,
                    // e.g. 20 frames of 50 ms give 1000 ms. Then the GIF is stopped and the view
                    // hidden on the main thread.
                    bigGifDisposable = Observable
                            .just(resource)
                            .flatMap(it -> {
                                GifDecoder decoder = it.getDecoder();
                                int frameCount = it.getFrameCount();
                                long delay = 0;
                                for (int i = 0; i < frameCount; i++) {
                                    delay += decoder.getDelay(i);
                                }
                                return Observable.just(it).delay(delay, TimeUnit.MILLISECONDS).repeat(1);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                it.stop();
                                ivGiftBig.setVisibility(View.GONE);
                            });
                    // Returning false lets Glide still put the drawable into ivGiftBig; the
                    // listener only adds the timer.
                    return false;
                }
            }).into(ivGiftBig);
        }
    }

    private FanService fanService;
    private LiveRoomInfoData info;

    /**
     * Passed unchanged to both red packet give() calls.
     */
    private int multipleFlag;
    private PresentAdapter presentAdapter;
    /**
     * Passed unchanged to both red packet give() calls.
     */
    private int redpacketTemplateMinute;
    private GiftService giftService;
    private RedPacketService redPacketService;
    private Handler mPollHandler;
    private Integer i = 0;
    private int redpacketTemplateIndex = 1;
    /**
     * Per-session tally of gifts this viewer sent, keyed "nickname|gift name".
     */
    private Map<String, Integer> selfPresentMap = new HashMap<>();
    private boolean sendPresentFlag = true;

    private void showLoginDialog() {
        DialogUtils.showVisitorLoginDialog(this, () -> {
            UIUtils.toLogin(this);
            // After opening login this screen is finished, so going back does not return to the
            // room.
            finish();
        });
    }

    @OnClick({R.id.present_give_btn, R.id.repacket_template_send_img, R.id.repacket_template_send_btn})
    public void clickRewardBiz(View view) {
        // Every reward action needs a login; visitors only see the login dialog.
        if (!SaveCache.isIsLogin()) {
            showLoginDialog();
        } else {
            String zhuboId = info.getData().getUser_id();
            String hx_chatroom_id = info.getData().getHx_chatroom_id();
            switch (view.getId()) {
                case R.id.present_give_btn:
                    if (presentAdapter.getGiftTemplateResponse() == null) {
                        ToastUtils.showLongToast(getContext(), "请选择礼物");
                        break;
                    }
                    String name = presentAdapter.getGiftTemplateResponse().getName();
                    String giftId = presentAdapter.getGiftTemplateResponse().getId();
                    String presentCoin = presentAdapter.getGiftTemplateResponse().getCoinCnt();

                    // A gift whose name contains "红包" opens the custom red packet panel instead of
                    // sending a gift. The alpha of 150 out of 255 leaves the background partly
                    // see-through.
                    if (name != null && name.indexOf("红包") > -1) { // 红包流程
                        refreshSendRedPStatue();
                        ccc2Layout.setVisibility(View.VISIBLE);
                        // mutate() gives this view its own drawable state, so the alpha change
                        // does not reach other views sharing the same background.
                        ccc2Layout.getBackground().mutate().setAlpha(150);
                    } else { // 普通礼物流程
                        // sendPresentFlag drops repeat taps. It is set back to true 700 ms after a
                        // gift request has been queued.
                        if (sendPresentFlag) {
                            sendPresentFlag = false;
                            String userCoinCntStr = userCoinCntVal.getText().toString().substring(0, userCoinCntVal.getText().toString().length() - 2);
                            BigDecimal userCoinCnt = new BigDecimal(userCoinCntStr);
                            // If the balance is below the gift price, only the recharge popup is
                            // shown and no request is sent.
                            if (userCoinCnt.compareTo(new BigDecimal(presentAdapter.getGiftTemplateResponse().getCoinCnt())) < 0) {
                                toChargePopLayout.setVisibility(View.VISIBLE);
                            } else {//二者匹配
                                Call<BaseResultEntity> giftGiveCall = giftService.give(SaveCache.getToken(), zhuboId, hx_chatroom_id, giftId);
                                giftGiveCall.enqueue(new Callback<BaseResultEntity>() {
                                    @Override
                                    public void onResponse(Call<BaseResultEntity> call, Response<BaseResultEntity> response) {
                                        if (!response.isSuccessful() || response.body().getCode() != 1) {
                                            ToastUtils.showLongToast(getContext(), "发礼物失败,请稍后再试");
                                        } else {

                                            // The new balance is worked out from the balance read
                                            // before the request, not from the server, and is
                                            // truncated to two decimals. For example, 120.50 minus
                                            // a 30-coin gift shows "90.50乐豆".
                                            BigDecimal subtract = userCoinCnt.subtract(new BigDecimal(presentCoin)).setScale(2, BigDecimal.ROUND_DOWN);
                                            userCoinCntVal.setText(subtract.toString() + "乐豆");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseResultEntity> call, Throwable t) {

                                    }
                                });

                                GiftTemplateResponse giftTemplateResponse = presentAdapter.getGiftTemplateResponse();
                                // The sender's own animation and tally update as soon as the
                                // request is queued, without waiting for the server reply.
                                LPAnimationManager.addSelfAnimalMessage(new AnimMessage(info.getUser_nickname(), info.getUser_icon(), 1, giftTemplateResponse.getName(), giftTemplateResponse.getImg()));

                                // Counts gifts this viewer sent per "nickname|gift name" key, e.g.
                                // the third send of the same gift stores 3.
                                Integer num = selfPresentMap.get(info.getUser_nickname() + "|" + giftTemplateResponse.getName());
                                if (num != null) {
                                    num++;
                                } else {
                                    num = 1;
                                }
                                selfPresentMap.put(info.getUser_nickname() + "|" + giftTemplateResponse.getName(), num);

                                mPollHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendPresentFlag = true;
                                    }
                                }, 700);
                            }
                        }
                    }
                    break;
                case R.id.repacket_template_send_btn: // 发送模板红包

                    String peopleCnt = "";
                    int coinCnt = 0;
                    // redpacketTemplateIndex picks one of the three template rows, 1 to 3. Any
                    // other value leaves coinCnt at 0.
                    switch (redpacketTemplateIndex) {
                        case 1:
                            peopleCnt = redpacketItem01PeopleCntVal.getText().toString();
                            Integer.parseInt(peopleCnt.substring(1, peopleCnt.length()));
                            coinCnt = Integer.parseInt(redpacketItem01CoinCnt.getText().toString());
                            break;
                        case 2:
                            peopleCnt = redpacketItem02PeopleCntVal.getText().toString();
                            Integer.parseInt(peopleCnt.substring(1, peopleCnt.length()));
                            coinCnt = Integer.parseInt(redpacketItem02CoinCnt.getText().toString());
                            break;
                        case 3:
                            peopleCnt = redpacketItem03PeopleCntVal.getText().toString();
                            Integer.parseInt(peopleCnt.substring(1, peopleCnt.length()));

                            coinCnt = Integer.parseInt(redpacketItem03CoinCnt.getText().toString());
                            break;
                    }
                    String userCoinCntStr = userCoinCntVal.getText().toString().substring(0, userCoinCntVal.getText().toString().length() - 2);
                    BigDecimal userCoinCnt = new BigDecimal(userCoinCntStr);
                    // The template's coin count is checked against the parsed balance; if it is
                    // short, the template panel is swapped for the recharge popup.
                    if (userCoinCnt.compareTo(BigDecimal.valueOf(coinCnt)) < 0) {
                        toChargePopLayout.setVisibility(View.VISIBLE);
                        redpacketTemplateLayout.setVisibility(View.GONE);
                    } else {//二者匹配

                        Log.e("redpacketTemplateMinute", "" + redpacketTemplateMinute);

                        Call<BaseResultEntity> giveCall = redPacketService.give(SaveCache.getToken(), hx_chatroom_id, redpacketTemplateMinute, multipleFlag, 2, BigDecimal.valueOf(19));
                        giveCall.enqueue(new Callback<BaseResultEntity>() {
                            @Override
                            public void onResponse(Call<BaseResultEntity> call, Response<BaseResultEntity> response) {
                                if (!response.isSuccessful() || response.body().getCode() != 1) {
                                    ToastUtils.showLongToast(getContext(), "发红包失败,请稍后再试");
                                } else {
                                    ToastCustomUtils.showImgTost(SeeLiveActivity.this, 0);
                                    loadSendPacketCount();
                                }
                                // Both panels close after any server reply, whether it succeeded
                                // or failed.
                                redpacketTemplateLayout.setVisibility(View.GONE);
                                presentLayout.setVisibility(View.GONE);

                            }

                            @Override
                            public void onFailure(Call<BaseResultEntity> call, Throwable t) {

                            }
                        });
                    }

                    break;
                case R.id.repacket_template_send_img: // 自定义 多个红包
                    String hbEtedStr = hbEted.getText().toString();
                    String hbEted2Str = hbEted2.getText().toString();
                    // The empty check has to come before the range check, because
                    // Integer.parseInt("") throws. Text beyond int range, e.g. "9999999999", also
                    // throws here rather than failing the range test.
                    if (hbEtedStr.equals("")) {
                        ToastUtils.showLongToast(getContext(), "请输入乐豆数量！");
                        break;
                    }
                    if (Integer.parseInt(hbEtedStr) < 1 || Integer.parseInt(hbEtedStr) > 1000000) {
                        ToastUtils.showLongToast(getContext(), "红包金额为整数1-1000000乐豆！");
                        break;
                    }
                    if (hbEted2Str.equals("")) {
                        ToastUtils.showLongToast(getContext(), "请输入红包个数！");
                        break;
                    }
                    if (Integer.parseInt(hbEted2Str) < 1 || Integer.parseInt(hbEted2Str) > 1000) {
                        ToastUtils.showLongToast(getContext(), "红包个数为整数1-1000个！");
                        break;
                    }
                    // consumeCnt2 is the total coins (first field) and coinCnt2 is the number of
                    // packets (second field). give() takes the packet count before the total.
                    int consumeCnt2 = Integer.parseInt(hbEtedStr);
                    int coinCnt2 = Integer.parseInt(hbEted2Str);
                    Log.d("bgsee", "consumeCnt2: " + consumeCnt2 + "---coinCnt2:" + coinCnt2);
                    String userCoinCntStr2 = userCoinCntVal.getText().toString().substring(0, userCoinCntVal.getText().toString().length() - 2);
                    BigDecimal userCoinCnt2 = new BigDecimal(userCoinCntStr2);
                    // Only the total amount is checked against the balance; the packet count does
                    // not change the cost here.
                    if (userCoinCnt2.compareTo(BigDecimal.valueOf(consumeCnt2)) < 0) {
                        toChargePopLayout.setVisibility(View.VISIBLE);
                        redpacketTemplateLayout.setVisibility(View.GONE);
                    } else {//二者匹配
                        Call<BaseResultEntity> giveCall = redPacketService.give(SaveCache.getToken(), hx_chatroom_id, redpacketTemplateMinute, multipleFlag, coinCnt2, BigDecimal.valueOf(consumeCnt2));
                        giveCall.enqueue(new Callback<BaseResultEntity>() {
                            @Override
                            public void onResponse(Call<BaseResultEntity> call, Response<BaseResultEntity> response) {
                                // On success the inputs are cleared and the custom panel closed.
                                // On a failure code both are kept, so the user can send again.
                                if (!response.isSuccessful() || response.body().getCode() != 1) {
                                    ToastUtils.showLongToast(getContext(), "发红包失败,请稍后再试");
                                } else {
                                    ToastCustomUtils.showImgTost(SeeLiveActivity.this, 0);
                                    loadSendPacketCount();
                                    ccc2Layout.setVisibility(View.GONE);
                                    hbEted.setText("");
                                    hbEted2.setText("");

                                }
                                redpacketTemplateLayout.setVisibility(View.GONE);
                                presentLayout.setVisibility(View.GONE);

                            }

                            @Override
                            public void onFailure(Call<BaseResultEntity> call, Throwable t) {

                            }
                        });
                    }

                    break;
            }
        }

    }
}
