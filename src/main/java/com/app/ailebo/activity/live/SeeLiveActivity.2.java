package com.app.ailebo.activity.live;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.SendPacketListAdapter;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.base.view.ChooseListPop;
import com.app.ailebo.base.view.UserInfoPop;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.responsedata.FollowResponse;
import com.dortania.netdata.responsedata.GrantResourcesResponse;
import com.dortania.netdata.responsedata.JuBaoListResponse;
import com.dortania.netdata.responsedata.LivePeopleListResponse;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.PointcoinResponse;
import com.dortania.netdata.responsedata.model.JuBaoModel;
import com.dortania.netdata.responsedata.model.SendPacketListModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观看端 listener 包括不同状态的回调通知
 */
public class SeeLiveActivity extends BaseSeeLiveActivity implements PLOnPreparedListener,PLOnInfoListener,PLOnErrorListener,Barrage_callback {

    //播放视图类
    @BindView(R.id.PLVideoTextureView)
    PLVideoTextureView PLVideoTextureView;

    //关注
    @BindView(R.id.live_main_user_guanzhu)
    TextView liveMainUserGuanzhu;

    //已关注
    @BindView(R.id.live_main_user_guanzhus)
    TextView liveMainuserguanzhus;
    /// 加入粉丝团
    @BindView(R.id.Im_fan_linear)
    ImageView Imfanlinears;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    @BindView(R.id.btn_send_packet)
    Button btn_send_packet;

    @BindView(R.id.cl_send_packet)
    ConstraintLayout cl_send_packet;

    @BindView(R.id.cl_send_packet_list)
    ConstraintLayout cl_send_packet_list;

    @BindView(R.id.edit_content)
    EditText editContent;

    //直播间
    private LiveRoomInfoData info;

    //关注状态
    private String Fans_flag;

    private Map<String, Integer> selfPresentMap = new HashMap<>();

    //红包列表
    private List<SendPacketListModel> sendPacketListModelList;

    private SendPacketListModel selectedModel;

    private UserInfoPop userPop;

    private boolean sendPresentFlag = true;

    private int Addswitch=0;

    //积分兑换信息
    private PointcoinResponse pointcoinEntity;

    //适配器
    private SendPacketListAdapter sendPacketListAdapter;

    private Integer i = 0;
    private int redpacketTemplateIndex = 1;
    private int firstPraise = 0;
    private int selfPraise = 0;
    private boolean firstShare = false;
    private int sussou = 1;
    private int mVideoRotation = 0;
    private boolean mAllowsignin = false;

    private boolean mClickon = false;

    private float mPosX = 0.0F;
    private float mPosY = 0.0F;
    private float mCurPosX = 0.0F;
    private float mCurPosY = 0.0F;

    private int hs=1;

    private boolean mClearscreen = false;
    /**
     * 获取助理权限及粉丝团状态
     */
    HttpOnNextListener<BaseResultEntity<GrantResourcesResponse>> getAssistantPermissionListener = new HttpOnNextListener<BaseResultEntity<GrantResourcesResponse>>() {
        @Override
        public void onNext(BaseResultEntity<GrantResourcesResponse> Entity) {

            // Success takes two checks: the outer code must be 1 and the inner result code must be
            // "1". On any other response the permission and fan state keep their previous values.
            if (Entity.getCode()==1) {
                if (Entity.getResult().getCode().equals("1")) {
                    assistantFlag = Entity.getRow().getAssistantFlag();
                    Log.e("判断是否是助理",assistantFlag+"");
                    // The server sends the fan flag as the text "true"/"false". It is stored as
                    // "1"/"0" because the check below compares against "1". Any value other than
                    // "true" counts as not a fan.
                    fanFlag = Entity.getRow().getFanFlag().equals("true")?"1":"0";
                    showRealUserFlag = Entity.getRow().getShowRealUserFlag();
                    // Picks the fan-club badge image from the state just stored.
                    if ("1".equals(fanFlag)) {
                        Imfanlinears.setBackgroundResource(R.drawable.fensi_jairu_new);
                    } else {
                        Imfanlinears.setBackgroundResource(R.drawable.fensi_weijia_new);
                    }
                }
            }
            // These two requests run after every response that reaches onNext, even when the
            // result code is not "1". They only skip when the request itself fails through
            // onError.
            ListMsgTemplate();
            mLiveSignInfo();
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);

        }
    };

    @SuppressLint("ResourceType")
    HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>> sendPacketCountListener = new HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>>() {
        @Override
        public void onNext(BaseResultEntity<List<SendPacketListModel>> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    // A null or empty list hides the red-packet entry. Otherwise the button shows
                    // how many packets there are, e.g. 3 packets show "3".
                    if (baseResultEntity.getRow() != null && baseResultEntity.getRow().size() > 0) {
                        cl_send_packet.setVisibility(View.VISIBLE);
                        btn_send_packet.setText(String.valueOf(baseResultEntity.getRow().size()));
                    } else {
                        cl_send_packet.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Log.d("sendPacketListListener", e.getMessage());
        }
    };

    @SuppressLint("ResourceType")
    HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>> sendPacketListListener = new HttpOnNextListener<BaseResultEntity<List<SendPacketListModel>>>() {
        @Override
        public void onNext(BaseResultEntity<List<SendPacketListModel>> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    if (baseResultEntity.getRow() != null && baseResultEntity.getRow().size() > 0) {
                        sendPacketListModelList = baseResultEntity.getRow();
                        // Only the first load preselects the first packet. On later refreshes the
                        // earlier selection is kept, so the user's choice is not reset.
                        if (selectedModel == null) {
                            selectedModel = sendPacketListModelList.get(0);
                            selectedModel.setSelected(true);
                        }
                        // The adapter gets the list only after the selected flag is set, so the
                        // first bind already shows the selection.
                        sendPacketListAdapter.setDataList(sendPacketListModelList);
                        cl_send_packet_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Log.d("sendPacketListListener", e.getMessage());
        }
    };

    /**
     * 是否禁言（用户）
     */
    HttpOnNextListener<BaseResultEntity> getSilenceCheckPostListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            // The loading indicator is hidden before any checks, so it closes on every outcome.
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                        // The row is turned into text before parsing. Only "true", in any letter
                        // case, mutes. A null row becomes "null" and reads as not muted.
                        userPop.setJinYanStatus(Boolean.parseBoolean(baseResultEntity.getRow() + ""));
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
        }
    };

    /**
     * 禁言直播间（用户）
     */
    HttpOnNextListener<BaseResultEntity> getSilenceRoomListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "禁言成功");
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "禁言失败");
        }
    };

    /**
     * 取消禁言直播间（用户）
     */
    HttpOnNextListener<BaseResultEntity> getSilenceRoomCancelListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "取消禁言成功");
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "取消禁言失败");
        }
    };

    /**
     * 踢出房间（用户）
     */
    HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>> kickRoomListListener = new HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePeopleListResponse> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    // Only success gives feedback. A response with another result code is dropped
                    // without a message.
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Logger.d("获取直播间人数失败");
        }
    };

    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * The screen size is read on every change, so a rotation is picked up on the next callback.
     */
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i("SeeLiveActivity", "onVideoSizeChanged: width = " + width + ", height = " + height);
            //获取设备宽高
            mSurfaceWidth = getResources().getDisplayMetrics().widthPixels;
            mSurfaceHeight = getResources().getDisplayMetrics().heightPixels;
            // A zero video dimension would make the scale ratio zero or undefined below. Such
            // callbacks are ignored after the screen size is stored.
            if (width==0 || height==0) {
                return ;
            }

            // 计算图像放缩比例值
            float ratioW = (float) width / mSurfaceWidth;
            float ratioH = (float) height / mSurfaceHeight;
            float ratio = Math.max(ratioW, ratioH);

            // 放缩后的实际宽高
            width = (int) Math.ceil((float) width / ratio);
            height = (int) Math.ceil((float) height / ratio);

            // 播放视图铺满屏幕
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(mSurfaceWidth, mSurfaceHeight);

            Log.i("SeeLiveActivity", "onVideoSizeChanged: width = " + width + ", height = " + height);
            PLVideoTextureView.setLayoutParams(layout);
        }
    };
    private int coin = 0;
    private int dintegralval = 0;
    private int integralval = 0;


    //获取积分及可兑换乐豆数
    HttpOnNextListener<BaseResultEntity<PointcoinResponse>>  getPointcoinListListener = new HttpOnNextListener<BaseResultEntity<PointcoinResponse>>() {
        @Override
        public void onNext(BaseResultEntity<PointcoinResponse> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    pointcoinEntity = baseResultEntity.getRow();
                    if (pointcoinEntity !=null) {
                        integralval = pointcoinEntity.getIntegralVal();
                        // Integer division drops the remainder. For example, 250 points at a ratio
                        // of 100 allow 2 beans, and the last 50 points cannot be exchanged.
                        int coins = pointcoinEntity.getIntegralVal()/pointcoinEntity.getPointExchangeCoinRatio();
                        // Kept as the upper limit for the exchange input. The hint below shows the
                        // same number.
                        coin = coins;
                        editContent.setHint("最多可兑换"+coins+"乐豆");
                        // The confirm button is enabled only once the exchange rate and balance
                        // are known.
                        btn_ok.setEnabled(true);
                    }
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };


    /**
     * 积分兑换乐豆
     */
    HttpOnNextListener<BaseResultEntity<PointcoinResponse>> getGetPointexChangeCoinListener = new HttpOnNextListener<BaseResultEntity<PointcoinResponse>>() {
        @Override
        public void onNext(BaseResultEntity<PointcoinResponse> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    // After a successful exchange, the point balance is reloaded and the input is
                    // cleared. The bean total is then refreshed and the input panel closed, so
                    // both balances match the server.
                    getPointcoin();
                    editContent.setText("");
                    refreshTotalCoin();
                    setCoinInputViewShow(false);
                    ToastUtil.showToast(SeeLiveActivity.this, "兑换成功");
                }else{
                    ToastUtil.showToast(SeeLiveActivity.this, "兑换失败");
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            ToastUtil.showToast(SeeLiveActivity.this, "兑换失败");
        }


    };




    /**
     * 点赞
     */
    HttpOnNextListener<BaseResultEntity> zanListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };
    HttpOnNextListener<BaseResultEntity<JuBaoListResponse>> jubaoListListener = new HttpOnNextListener<BaseResultEntity<JuBaoListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<JuBaoListResponse> baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    // The report reasons come from the same data list used for the names. The
                    // position chosen in the popup therefore maps straight back to its report
                    // type.
                    if (baseResultEntity.getRow().getData() != null) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < baseResultEntity.getRow().getData().size(); i++) {
                            list.add(((JuBaoModel) baseResultEntity.getRow().getData().get(i)).getTipoff_name());
                        }
                        ChooseListPop pop = new ChooseListPop(getContext(), list);
                        pop.setTitle("请选择举报内容");
                        pop.setCallBack(new ChooseListPop.CallBack() {
                            @Override
                            public void choosePosition(int position) {
                                // The report is always against the current room id. This needs
                                // info to be loaded before the popup is shown.
                                jubao(info.getData().getId(), ((JuBaoModel) baseResultEntity.getRow().getData().get(position)).getTipoff_type());
                            }
                        });
                        // The popup is anchored to the root view of the player, so it appears at
                        // the bottom of the whole screen.
                        pop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            } else {
                ToastUtil.showToast(getContext(), baseResultEntity.getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };
    HttpOnNextListener<BaseResultEntity<JuBaoListResponse>> jubaoListener = new HttpOnNextListener<BaseResultEntity<JuBaoListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<JuBaoListResponse> baseResultEntity) {
            hideLoading();
            // A failed transport code and a failed result code both give the same failure message.
            if (baseResultEntity.getCode() == 1 && baseResultEntity.getResult().getCode().equals("1")) {
                ToastUtil.showToast(getContext(), "举报成功!");
            } else {
                ToastUtil.showToast(getContext(), "举报失败");
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };


    /**
     * 取消关注
     */
    HttpOnNextListener<BaseResultEntity<FollowResponse>> followListeners = new HttpOnNextListener<BaseResultEntity<FollowResponse>>() {
        @Override
        public void onNext(BaseResultEntity<FollowResponse> baseResultEntity) {
            hideLoading();
            // Unfollowing shows the follow button again and hides the followed label. The two
            // views are never visible at the same time.
            if (baseResultEntity.getCode() == 1 && baseResultEntity.getResult().getCode().equals("1")) {
                ToastUtil.showToast(getContext(), "取消关注成功");
                liveMainUserGuanzhu.setVisibility(View.VISIBLE);
                liveMainuserguanzhus.setVisibility(View.GONE);
                // Fans_flag mirrors the visible button: "0" means not following, "1" means
                // following.
                Fans_flag = "0";
            } else {
                ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * 关注
     */
    HttpOnNextListener<BaseResultEntity<FollowResponse>> followListener = new HttpOnNextListener<BaseResultEntity<FollowResponse>>() {
        @Override
        public void onNext(BaseResultEntity<FollowResponse> baseResultEntity) {
            hideLoading();
            // Success here requires both the outer code 1 and the result code "1"; anything else
            // shows the server's message.
            if (baseResultEntity.getCode() == 1 && baseResultEntity.getResult().getCode().equals("1")) {
                ToastUtil.showToast(getContext(), "关注成功");
                liveMainUserGuanzhu.setVisibility(View.GONE);
                liveMainuserguanzhus.setVisibility(View.VISIBLE);
                // Set only after the server confirms, so a failed request leaves the previous
                // state unchanged.
                Fans_flag = "1";
            } else {
                ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };
}
