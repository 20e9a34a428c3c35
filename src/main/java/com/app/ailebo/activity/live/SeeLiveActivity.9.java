package com.app.ailebo.activity.live;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.BaseDialog;
import com.app.ailebo.base.view.BaseWidthDialog;
import com.app.ailebo.base.view.PointsCoinDialog;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.app.ailebo.login.view.activity.LoginWithCodeActivity;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.PointcoinResponse;
import com.dortania.netdata.responsedata.model.SendPacketListModel;

/**
 * Viewer-side live room screen. It handles player prepare, info and error callbacks and barrage
 * callbacks, and routes every reward, red-packet, exchange and sign-in click through
 * rewardClickView.
 */
public class SeeLiveActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener, PLOnErrorListener, Barrage_callback {

    @BindView(R.id.fan_img_headfront)
    ImageView fan_img_headfront;
    @BindView(R.id.message_view)
    RoomMessagesView messageView;
    @BindView(R.id.Im_danmu_icon)
    ImageView ImDanmuIcon;
    @BindView(R.id.zx_list)
    RelativeLayout zx_list;
    @BindView(R.id.cl_send_packet)
    ConstraintLayout cl_send_packet;

    @BindView(R.id.tv_coin_input)
    TextView tv_coin_input;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.coin_parent)
    ConstraintLayout coinParent;
    @BindView(R.id.coin_layout)
    ConstraintLayout coinLayout;
    @BindView(R.id.coin_layout_close)
    ImageView coin_layout_close;
    @BindView(R.id.iv_coin_input_close)
    ImageView iv_coin_input_close;
    @BindView(R.id.iv_multiple_0)
    ImageView iv_multiple_0;
    @BindView(R.id.iv_multiple_1)
    ImageView iv_multiple_1;
    @BindView(R.id.coin_input_tip)
    TextView coin_input_tip;

    @BindView(R.id.cl_send_packet_list)
    ConstraintLayout cl_send_packet_list;

    @BindView(R.id.present_layout)
    ConstraintLayout presentLayout;

    @BindView(R.id.redpacket_template_layout)
    ConstraintLayout redpacketTemplateLayout;

    @BindView(R.id.redpacket_template_now_type)
    ImageView redpacketTemplateNowTypeView;

    @BindView(R.id.redpacket_template_minute_type)
    ImageView redpacketTemplateMinuteTypeView;

    @BindView(R.id.redpacket_template_now_type2)
    ImageView redpacketTemplateNowTypeView2;

    @BindView(R.id.redpacket_template_minute_type2)
    ImageView redpacketTemplateMinuteTypeView1;

    @BindView(R.id.redpacket_item01_layout)
    ConstraintLayout redpacketItem01Layout;
    @BindView(R.id.redpacket_item02_layout)
    ConstraintLayout redpacketItem02Layout;
    @BindView(R.id.redpacket_item03_layout)
    ConstraintLayout redpacketItem03Layout;

    @BindView(R.id.coin_confirm_layout)
    ConstraintLayout coinConfirmLayout;

    @BindView(R.id.to_charge_pop_layout)
    ConstraintLayout toChargePopLayout;

    @BindView(R.id.redpacket_wait_layout)
    ConstraintLayout redpacketWaitLayout;
    @BindView(R.id.redpacket_take_yes_layout)
    ConstraintLayout redpacketTakeYesLayout;
    @BindView(R.id.redpacket_take_no_layout)
    ConstraintLayout redpacketTakeNoLayout;
    @BindView(R.id.redpacket_take_list_layout)
    ConstraintLayout redpacketTakeListLayout;

    @BindView(R.id.ccc2)
    ConstraintLayout ccc2Layout;
    private LiveRoomInfoData info;
    private PointcoinResponse pointcoinEntity;
    private SendPacketListModel selectedModel;
    private float ktotal = 0;
    /**
     * Selected preset red packet, 1 to 3, matching redpacket_item01 to item03. Defaults to the
     * first item.
     */
    private int redpacketTemplateIndex = 1;
    /**
     * Set to 0 by the "now" radio options and to 5 by the "minute" radio options.
     */
    private int redpacketTemplateMinute;
    private boolean mAllowsignin = false;   //允许签到
    /**
     * True while the message list is hidden.
     */
    private boolean mClearscreen = false;   //清屏
    /**
     * Holds the most beans the user may exchange until btn_ok accepts an amount. After that it
     * holds the accepted amount, which tv_all then shows.
     */
    private int coin = 0;
    private int dintegralval = 0;//乐豆占的积分
    /**
     * 0 or 1, whichever multiple radio option was tapped last.
     */
    private int multipleFlag = 0;//默认的选中与否

    /**
     * Audience list page. It goes back to 1 whenever the list is reopened.
     */
    int peoplepage = 1;

    /**
     * A single click handler for every listed view. The login check comes before the switch, so a
     * logged-out user only sees the login dialog.
     */
    @OnClick({R.id.coin_input_tip, R.id.tv_all, R.id.btn_ok, R.id.iv_coin_input_close, R.id.tv_coin_input,
            R.id.live_main_guanzhong_count, R.id.close_zx_list, R.id.btn_send_packet_peple, R.id.iv_send_packet_list_close,
            R.id.cl_send_packet, R.id.gift_btn, R.id.present_close_img, R.id.red_packet_img_layout,
            R.id.redpacket_template_close_img, R.id.redpacket_template_minute_type, R.id.redpacket_template_now_type,
            R.id.redpacket_template_typetext1, R.id.redpacket_template_typetext2, R.id.redpacket_item01_layout,
            R.id.redpacket_item02_layout, R.id.redpacket_item03_layout, R.id.redpacket_take_know, R.id.readpacket_take_yes_close,
            R.id.redpacket_take_yes_shouqi, R.id.redpacket_take_no_know, R.id.redpacket_take_no_close, R.id.redpacket_take_no_shouqi,
            R.id.present_to_coin_template, R.id.redpacket_progress_close_img, R.id.coin_layout_close, R.id.coin_confirm_layout_close,
            R.id.redpacket_take_list_close, R.id.charge_pop_cancel, R.id.charge_pop_pay, R.id.redpacket_template_now_type2,
            R.id.redpacket_template_minute_type2, R.id.redpacket_template_typetext12, R.id.iv_multiple_1, R.id.tv_multiple_1,
            R.id.iv_multiple_0, R.id.tv_multiple_0, R.id.redpacket_finishImg, R.id.redpacket_template_typetext23,
            R.id.live_main_user_img, 2131297684, R.id.cl_signin_img_layout, R.id.Im_danmu_icon})
    public void rewardClickView(View view) {
        if (!SaveCache.isIsLogin()) {
            showLoginDialog();
        } else {
            switch (view.getId()) {
                case R.id.Im_danmu_icon:
                    // Toggles the message list. The icon is set to the opposite action, so the
                    // next tap undoes this one.
                    if (!mClearscreen) {
                        ImDanmuIcon.setBackgroundResource(R.mipmap.guanz_xianshidanmu);//显示弹幕
                        mClearscreen = true;
                        messageView.setVisibility(View.GONE);
                    } else {
                        ImDanmuIcon.setBackgroundResource(R.mipmap.guanz_yinchangdanmu);//隐藏弹幕
                        mClearscreen = false;
                        messageView.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.btn_ok:
                    // An empty field is refused before parsing, so no empty string reaches
                    // Integer.parseInt.
                    if (editContent.getText().toString().equals("")) {
                        ToastUtil.showToast(this, "请输入要兑换的乐豆数量");
                    } else {
                        //判断输入的乐豆是否超出可兑换数量
                        if (Integer.parseInt(editContent.getText().toString()) > coin) {
                            ToastUtil.showToast(this, "您最多可兑换" + coin + "个乐豆");
                        } else {
                            // From here coin is the amount being exchanged, not the upper limit.
                            coin = Integer.parseInt(editContent.getText().toString());
                            // Points cost is the ratio, truncated to int, times the beans. For
                            // example, a ratio of 100 and 3 beans gives 300 points.
                            // pointcoinEntity must already be set when this runs.
                            dintegralval = pointcoinEntity.getPointExchangeCoinRatio().intValue() * coin;
                            new PointsCoinDialog.Builder()
                                    .setTitle("兑换后可获得")
                                    .setCoin(coin)//乐豆数
                                    .setSubTitle("使用我的积分：" + dintegralval + "积分")//积分
                                    .setCallBack(new PointsCoinDialog.OnClickCallBack() {
                                        @Override
                                        public void onLeftClick() {

                                        }

                                        @Override
                                        public void onRightClick() {
                                            // Only the right "兑换" button starts the exchange. The
                                            // left button closes the dialog without doing
                                            // anything.
                                            getGetPointexChangeCoin();
                                        }
                                    })
                                    .setLeftButton("取消")
                                    .setRightButton("兑换")
                                    .build(getContext())
                                    .show();
                        }
                    }
                    break;
                case R.id.coin_input_tip:
                    // Information only. The single button just dismisses it.
                    new BaseWidthDialog.Builder()
                            .setTitle("兑换说明")
                            .setSubTitle("1. 100积分可兑换1个乐豆;\n\n2. 只能兑换整数的乐豆数")
                            .setCallBack(new BaseDialog.OnClickCallBack() {
                                @Override
                                public void onLeftClick() {
                                }

                                @Override
                                public void onRightClick() {

                                }
                            }).isOneButton(true)
                            .setLeftButton("知道了")
                            .build(getContext())
                            .show();
                    break;
                case R.id.iv_coin_input_close:
                    setCoinInputViewShow(false);
                    break;
                // The icon and its label act as one control, and the two options are mutually
                // exclusive.
                case R.id.iv_multiple_0:
                case R.id.tv_multiple_0:
                    iv_multiple_1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    iv_multiple_0.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    multipleFlag = 0;
                    break;
                case R.id.iv_multiple_1:
                case R.id.tv_multiple_1:
                    iv_multiple_1.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    iv_multiple_0.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    multipleFlag = 1;
                    break;
                case R.id.tv_coin_input:
                    setCoinInputViewShow(true);
                    break;
                case R.id.tv_all:
                    // Fills in the current value of coin, which is the limit or the last accepted
                    // amount.
                    editContent.setText("" + coin);
                    break;
                case R.id.coin_layout_close:
                    coinParent.setVisibility(View.GONE);
                    coinLayout.setVisibility(View.GONE);
                    break;
                case R.id.coin_confirm_layout_close:
                    coinParent.setVisibility(View.GONE);
                    coinConfirmLayout.setVisibility(View.GONE);
                    break;
                case R.id.iv_send_packet_list_close:
                    // Clears the selection so the lucky list button asks for a new choice after
                    // the list is closed.
                    selectedModel = null;
                    cl_send_packet_list.setVisibility(View.GONE);
                    break;
                case R.id.cl_send_packet:
                    loadSendPacketList();
                    break;
                case R.id.cl_signin_img_layout:
                    if (!SaveCache.isIsLogin()) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // isFastClick guards against repeated taps. Signing in also needs mAllowsignin
                    // to be true.
                    if (!isFastClick()) {
                        if (mAllowsignin) {
                            mLiveSign();
                        }
                    }
                    break;
                case R.id.gift_btn://跳出打赏界面
                    // Refreshes the balance before the gift panel becomes visible.
                    refreshTotalCoin();
                    Log.d("zengsong", "clickRewardBiz: 0.5f");
                    presentLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.present_to_coin_template:
                    // Moves from the gift panel to the exchange panel. coinParent is the
                    // container, so it and coinLayout must both be made visible.
                    refreshTotalCoin();
                    getPointcoin();
                    presentLayout.setVisibility(View.GONE);
                    coinParent.setVisibility(View.VISIBLE);
                    coinLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.close_zx_list:
                    zx_list.setVisibility(View.GONE);
                    break;
                case R.id.live_main_guanzhong_count:
                    // showRealUserFlag is a Boolean and may be null. The null check prevents
                    // unboxing a null value. If the flag is null or false, tapping the count does
                    // nothing.
                    if (showRealUserFlag != null && showRealUserFlag) {
                        peoplepage = 1;
                        getPeopleMore();//获取更多人
                        zx_list.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.present_close_img:
                    presentLayout.setVisibility(View.GONE);
                    break;
                // Two pairs of timing radio buttons write the same redpacketTemplateMinute. The
                // last option tapped in either pair wins, and the other pair's icons are left
                // unchanged.
                case R.id.redpacket_template_now_type2:
                case R.id.redpacket_template_typetext23:
                    Log.d("dianjidianji", "rewardClickView: 新2");
                    redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    redpacketTemplateMinute = 0;
                    break;
                case R.id.redpacket_template_minute_type2:
                case R.id.redpacket_template_typetext12:
                    Log.d("dianjidianji", "rewardClickView: 新1");
                    redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    redpacketTemplateMinute = 5;
                    break;
                case R.id.redpacket_template_now_type:
                case R.id.redpacket_template_typetext2:
                    Log.d("dianjidianji", "rewardClickView: 老2");
                    redpacketTemplateNowTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    redpacketTemplateMinuteTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    redpacketTemplateMinute = 0;
                    break;
                case R.id.redpacket_template_minute_type:
                case R.id.redpacket_template_typetext1:
                    Log.d("dianjidianji", "rewardClickView: 老1");
                    redpacketTemplateMinuteTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                    redpacketTemplateNowTypeView.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                    redpacketTemplateMinute = 5;
                    break;
                case R.id.redpacket_template_close_img:
                    Log.d("zengsong", "rewardClickView: 1.0f");
                    redpacketTemplateLayout.setVisibility(View.GONE);
                    break;
                case R.id.charge_pop_cancel:
                    toChargePopLayout.setVisibility(View.GONE);
                    break;
                // Closes the charge prompt, template and gift panels, then opens the bean exchange
                // panel with a refreshed balance.
                case R.id.charge_pop_pay:
                    toChargePopLayout.setVisibility(View.GONE);
                    refreshTotalCoin();
                    redpacketTemplateLayout.setVisibility(View.GONE);
                    presentLayout.setVisibility(View.GONE);
                    coinParent.setVisibility(View.VISIBLE);
                    coinLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_send_packet_peple:
                    // A red packet must be selected first. Its id is a string and is parsed to
                    // long here.
                    if (selectedModel == null) {
                        ToastUtils.showLongToast(getContext(), "请选择红包进行查看手气榜");
                    } else {
                        loadRedPacketList(Long.parseLong(selectedModel.getRedpacketId()));
                    }
                    break;
                case R.id.live_main_user_img:
                    LiveRoomMessage mRoomMessage = new LiveRoomMessage();
                    // info and info.getData() must be loaded. The level is fixed at "1", and the
                    // avatar comes from info.getUser_icon() rather than from getData().
                    mRoomMessage.setUser_id(info.getData().getUser_id());
                    mRoomMessage.setNickname(info.getData().getNickname());
                    mRoomMessage.setLevel("1");
                    mRoomMessage.setHead_url(info.getUser_icon());
                    showUserInfo(mRoomMessage, info.getData().getHx_chatroom_id(), "");
                    break;
                //选择三个预设红包
                case R.id.redpacket_item01_layout:
                    // Only one of the three presets is highlighted. redpacketTemplateIndex records
                    // which one.
                    redpacketItem01Layout.setBackgroundResource(R.drawable.redpacket_item_bk);
                    redpacketItem02Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    redpacketItem03Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    redpacketTemplateIndex = 1;
                    break;
                case R.id.redpacket_item02_layout:
                    redpacketItem01Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    redpacketItem02Layout.setBackgroundResource(R.drawable.redpacket_item_bk);
                    redpacketItem03Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    redpacketTemplateIndex = 2;
                    break;
                case R.id.redpacket_item03_layout:
                    redpacketItem01Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    redpacketItem02Layout.setBackgroundResource(R.drawable.redpacket_item_unselect);
                    redpacketItem03Layout.setBackgroundResource(R.drawable.redpacket_item_bk);
                    redpacketTemplateIndex = 3;
                    break;
                case R.id.red_packet_img_layout:
                    Log.d("bgsee", "点击红包刷新进度条并且展示等待UI");
                    // Refreshes the progress before the wait layout is shown.
                    refreshRedpacketProgress();
                    redpacketWaitLayout.setVisibility(View.VISIBLE);
                    break;

                case R.id.redpacket_progress_close_img:
                    redpacketWaitLayout.setVisibility(View.GONE);
                    break;
                case R.id.redpacket_finishImg: {
                    ccc2Layout.setVisibility(View.GONE);
                    break;
                }
                // 关闭整个领取layout
                case R.id.readpacket_take_yes_close:
                case R.id.redpacket_take_know: {
                    // Closing the success layout resets ktotal to 0.
                    ktotal = 0;
                    Log.d("loveisover", "rewardClickView: ktotal::" + ktotal);
                    redpacketTakeYesLayout.setVisibility(View.GONE);
                    break;
                }
                // 关闭整个领取手气榜layout
                case R.id.redpacket_take_list_close:
                    redpacketTakeListLayout.setVisibility(View.GONE);
                    break;
                case R.id.redpacket_take_yes_shouqi:
                case R.id.redpacket_take_no_shouqi: {
                    // Both the success and failure layouts open the same lucky list.
                    initShouqiList();
                    break;
                }
                /* 关闭整个领取失败layout */
                case R.id.redpacket_take_no_close:
                case R.id.redpacket_take_no_know:
                    redpacketTakeNoLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }


    // 展示关注用户的头像
    private void initFan() {
        // info.getData() must be non-null. The icon string is used as-is as a URI.
        fan_img_headfront.setImageURI(Uri.parse(info.getData().getIcon()));
    }
}
