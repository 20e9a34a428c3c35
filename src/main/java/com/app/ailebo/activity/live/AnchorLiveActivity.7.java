package com.app.ailebo.activity.live;

import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.LoadResourcesTask;
import com.app.ailebo.pojo.CoinOrderResponse;
import com.app.ailebo.pojo.CoinTemplateVO;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.service.reward.RewardService;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.responsedata.model.SendPacketListModel;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Anchor side of a live room. One click handler drives the audience and helper lists, sign-in, red
 * packet sending and lists, and the coin purchase popups.
 */
public class AnchorLiveActivity extends BaseLiveActivity implements StreamingStateChangedListener, StreamStatusCallback, AudioSourceCallback,
        StreamingSessionListener, LoadResourcesTask.ILoadResourcesCallback, Barrage_callback {
    @BindView(R.id.zx_list)
    RelativeLayout zx_list;
    @BindView(R.id.zl_list)
    RelativeLayout zl_list;
    @BindView(R.id.coin_parent)
    ConstraintLayout coinParent;
    @BindView(R.id.coin_confirm_layout)
    ConstraintLayout coinConfirmLayout;
    @BindView(R.id.coin_layout)
    ConstraintLayout coinLayout;
    @BindView(R.id.redpacket_take_yes_layout)
    ConstraintLayout redpacketTakeYesLayout;
    @BindView(R.id.redpacket_take_no_layout)
    ConstraintLayout redpacketTakeNoLayout;
    @BindView(R.id.redpacket_take_list_layout)
    ConstraintLayout redpacketTakeListLayout;
    @BindView(R.id.redpacket_wait_layout)
    ConstraintLayout redpacketWaitLayout;
    @BindView(R.id.redpacket_template_layout)
    ConstraintLayout redpacketTemplateLayout;
    @BindView(R.id.ccc2)
    ConstraintLayout ccc2Layout;
    @BindView(R.id.to_charge_pop_layout)
    ConstraintLayout toChargePopLayout;
    @BindView(R.id.redpacket_template_minute_type)
    ImageView redpacketTemplateMinuteTypeView;
    @BindView(R.id.redpacket_template_now_type)
    ImageView redpacketTemplateNowTypeView;
    @BindView(R.id.redpacket_template_minute_type2)
    ImageView redpacketTemplateMinuteTypeView1;
    @BindView(R.id.redpacket_template_now_type2)
    ImageView redpacketTemplateNowTypeView2;
    @BindView(R.id.redpacket_item01_layout)
    ConstraintLayout redpacketItem01Layout;
    @BindView(R.id.redpacket_item02_layout)
    ConstraintLayout redpacketItem02Layout;
    @BindView(R.id.redpacket_item03_layout)
    ConstraintLayout redpacketItem03Layout;
    @BindView(R.id.hbEt)
    EditText hbEted;
    @BindView(R.id.hbEt2)
    EditText hbEted2;
    @BindView(R.id.cl_send_packet)
    ConstraintLayout cl_send_packet;  //发送红包的点击事件

    @BindView(R.id.iv_multiple_0)
    ImageView iv_multiple_0;     //是否翻倍选择0

    @BindView(R.id.iv_multiple_1)
    ImageView iv_multiple_1;     //是否翻倍选择1
    @BindView(R.id.cl_send_packet_list)
    ConstraintLayout cl_send_packet_list;     //红包手气榜

    /**
     * Sign-in entries, passed as-is to the sign-in dialog.
     */
    private List<String> mQdlist = new ArrayList<>();  //签到列表


    private CoinTemplateVO coinTemplateVO;
    private RewardService rewardService;
    private RedPacketService redPacketService;
    private IWXAPI wxApi;
    private String liveRoomId;
    /**
     * 0 or 1, set only by the iv/tv_multiple pair. It stays 0 until one is clicked and is sent
     * unchanged with the red packet.
     */
    private int multipleFlag;     //是否翻倍标记
    /**
     * The red packet picked in the sent list. Null means none is picked, so the lucky list button
     * only shows a toast.
     */
    private SendPacketListModel selectedModel;

    /**
     * 1-based number of the highlighted red packet item, from 1 to 3.
     */
    private int redpacketTemplateIndex = 1;
    /**
     * Delay sent with the red packet, either 5 or 0. It stays 0 until a minute option is clicked.
     */
    private int redpacketTemplateMinute;

    /**
     * Running total for the lucky-king view. It is reset to 0 when that result popup is closed, so
     * the next packet starts from zero.
     */
    private float ktotal = 0;    //手气王总金额

    /**
     * Starts at 0 and is only refreshed through refreshTotalCoin(). Until then, any send with
     * coinCnt of 1 or more opens the recharge popup.
     */
    private BigDecimal totalCoin = BigDecimal.valueOf(0L);

    /**
     * Every id listed here must also have a case below, or its click does nothing.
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

            case R.id.live_main_guanzhong_count:
                // Start the audience list again from the first page each time it is opened.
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

            case R.id.iv_send_packet_list_close:
                // Clearing the selection on close means the lucky list button needs a new pick
                // after reopening.
                selectedModel = null;
                cl_send_packet_list.setVisibility(View.GONE);
                break;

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
                // The red packet id is stored as a string and must hold a decimal number that fits
                // in a long.
                loadRedPacketList(Long.parseLong(selectedModel.getRedpacketId()));
                break;
            }
            case R.id.cl_send_packet: {
                loadSendPacketList();
                break;
            }

            case R.id.repacket_template_send_img: {
                String c1 = hbEted.getText().toString();
                String c2 = hbEted2.getText().toString();
                // Each check runs only if the ones before it passed, so only one toast is shown.
                // The empty check comes first so parseInt never sees "".
                if (c1.equals("")) {
                    ToastUtils.showLongToast(getContext(), "请输入乐豆数量！");
                } else if (Integer.parseInt(c1) < 1 || Integer.parseInt(c1) > 1000000) {
                    ToastUtils.showLongToast(getContext(), "红包金额为整数1-1000000乐豆！");
                } else if (c2.equals("")) {
                    ToastUtils.showLongToast(getContext(), "请输入红包个数！");
                } else if (Integer.parseInt(c2) < 1 || Integer.parseInt(c2) > 1000) {
                    ToastUtils.showLongToast(getContext(), "红包个数为整数1-1000个！");
                } else {
                    int consumeCnt = Integer.parseInt(c1);
                    int coinCnt = Integer.parseInt(c2);
                    Log.d("bgsee", "consumeCnt2: " + consumeCnt + "---coinCnt2:" + coinCnt);
                    // When totalCoin is below coinCnt, the recharge popup opens and no request is
                    // sent.
                    if (totalCoin.compareTo(BigDecimal.valueOf(coinCnt)) < 0) {
                        toChargePopLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Arguments in order: token, room, delay minutes (0 or 5), multipleFlag (0 or
                    // 1), count, amount. For example, 500 coins split into 10 packets sent now is
                    // (…, 0, 0, 10, 500).
                    Call<BaseResultEntity> giveCall = redPacketService.give(SaveCache.getToken(), liveRoomId, redpacketTemplateMinute, multipleFlag, coinCnt, BigDecimal.valueOf(consumeCnt));
                    giveCall.enqueue(new Callback<BaseResultEntity>() {
                        @Override
                        public void onResponse(Call<BaseResultEntity> call, Response<BaseResultEntity> response) {
                            // It counts as sent only when the HTTP call succeeds and the body code
                            // is 1. The inputs are cleared only then, so a failed send keeps what
                            // was typed.
                            if (response.isSuccessful() && response.body().getCode() == 1) {
                                ToastUtils.showLongToast(getContext(), "成功");
                                loadSendPacketCount();
                                ccc2Layout.setVisibility(View.GONE);
                                hbEted.setText("");
                                hbEted2.setText("");
                            } else {
                                ToastUtils.showLongToast(getContext(), "发红包失败,请稍后再试");
                            }
                            // The template popup closes whether the send worked or not.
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
                refreshTotalCoin();
                break;
            }
            // The two minute/now pairs below both write redpacketTemplateMinute. The last click in
            // either pair decides the value that is sent.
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
            case R.id.readpacket_take_yes_close:
            case R.id.redpacket_take_know: {
                // Reset before hiding so the next result popup does not add to the old total.
                ktotal = 0;
                Log.d("loveisover", "rewardClickView: ktotal::" + ktotal);
                redpacketTakeYesLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.redpacket_progress_close_img: {
                redpacketWaitLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.charge_pop_cancel: {
                toChargePopLayout.setVisibility(View.GONE);
                break;
            }
            // Leaving the recharge prompt to pay closes the red packet template as well and opens
            // the coin purchase layout.
            case R.id.charge_pop_pay: {
                toChargePopLayout.setVisibility(View.GONE);
                redpacketTemplateLayout.setVisibility(View.GONE);
                coinParent.setVisibility(View.VISIBLE);
                coinLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.red_packet_img_layout: {
                refreshRedpacketProgress();
                redpacketWaitLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.redpacket_take_list_close: {
                redpacketTakeListLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.coin_layout_close: {
                coinParent.setVisibility(View.GONE);
                coinLayout.setVisibility(View.GONE);
                break;
            }
            // Exactly one item is highlighted at a time. The index matches the item number.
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

            case R.id.coin_confirm_button: {
                // coinTemplateVO must be set before this button is clicked, because its id selects
                // what is bought. The payment type is fixed to WXPAY.
                Call<BaseResultEntity<CoinOrderResponse>> call = rewardService.coinOrder(SaveCache.getToken(), "WXPAY", coinTemplateVO.getId());
                call.enqueue(new Callback<BaseResultEntity<CoinOrderResponse>>() {
                    @Override
                    public void onResponse(Call<BaseResultEntity<CoinOrderResponse>> call, Response<BaseResultEntity<CoinOrderResponse>> response) {
                        if (response.isSuccessful()) {
                            // The fields below are copied one-to-one into the WeChat PayReq. The
                            // sign is upper-cased before it is sent.
                            CoinOrderResponse coinOrderResponse = response.body().getRow();
                            PayReq request = new PayReq();
                            request.appId = coinOrderResponse.getAppid();
                            request.partnerId = coinOrderResponse.getPartnerid();
                            request.prepayId = coinOrderResponse.getPrepayid();
                            request.packageValue = coinOrderResponse.getPkg();
                            request.nonceStr = coinOrderResponse.getNoncestr();
                            request.timeStamp = coinOrderResponse.getTimestamp();
                            request.sign = coinOrderResponse.getSign().toUpperCase();
                            // A true result only means the request was handed to WeChat, not that
                            // the payment finished. The popups are closed on that alone.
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
            case R.id.coin_confirm_layout_close: {
                coinParent.setVisibility(View.GONE);
                coinConfirmLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Page number for the audience list. The audience count click resets it to 1.
     */
    int peoplepage = 1;

}
