package com.app.ailebo.activity.live;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.component.gift.AnimMessage;
import com.app.ailebo.component.gift.LPAnimationManager;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.app.ailebo.pojo.GiftHxResponse;
import com.app.ailebo.pojo.KickRoomHxResponse;
import com.app.ailebo.pojo.RedPacketCanTakeResponse;
import com.app.ailebo.service.app.FanService;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.postapi.GetGoodsPostApi;
import com.dortania.netdata.responsedata.GetCmdMessageResponseData;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Viewer side of a live room. It reacts to player prepare, info and error events, to chatroom
 * command messages and to barrage callbacks.
 */
public class SeeLiveActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener, PLOnErrorListener, Barrage_callback {

    /**
     * 主播id
     */
    private String zhiboUserId;

    /**
     * 直播间信息
     */
    private LiveRoomInfoData info;

    private FanService fanService;
    private Handler mPollHandler;
    private List<LivePeopleListModel> livePeopleList;
    private boolean mWhethertoexit;

    /**
     * Running total that is set back to 0 whenever a red-packet-removed command arrives.
     */
    private float ktotal = 0;
    /**
     * Keyed by "userName|giftName". A positive count skips one small gift banner for that key per
     * incoming gift message, and the count drops by one each time.
     */
    private Map<String, Integer> selfPresentMap = new HashMap<String, Integer>();

    //签到
    @BindView(R.id.Im_signin_qiandao)
    ImageView ImSigninQiandao;
    @BindView(R.id.cl_signin_img_layout)
    ConstraintLayout clSigninImgLayout;
    /**
     * Set to 1 once a live_msg_template command arrives.
     */
    private int Addswitch = 0;
    private boolean mAllowsignin = false;

    @BindView(R.id.explain) LinearLayout explain;
    @BindView(R.id.explain_goods_price) TextView explain_goods_price;
    @BindView(R.id.explain_goods_img) ImageView explain_goods_img;
    @BindView(R.id.hidden_goods) TextView hidden_goods;
    @BindView(R.id.hidden_unid) TextView hidden_unid;
    @BindView(R.id.hidden_onceState) TextView hidden_onceState;


    @BindView(R.id.message_view)
    RoomMessagesView messageView;
    private List<RedPacketCanTakeResponse> redpacketCantakeList;




    /**
     * 获取商品
     */
    public void getGoodsDetail(Integer ProductId) {
        // Any failure here, such as a non-numeric or null anchor id in Integer.valueOf or missing
        // room info, only shows a short network-error toast. No request is sent in that case.
        try {
            GetGoodsPostApi postEntity = new GetGoodsPostApi(getGoodsListener, this);
            GetGoodsPostApi.Params params = new GetGoodsPostApi.Params.Builder().token(SaveCache.getToken()).
                    vuserId(Integer.valueOf(zhiboUserId)).productId(ProductId).chatroomId(info.getData().getHx_chatroom_id()).build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://api.example/vn4.1/shop-api/");
            HttpManager manager = com.dortania.netdata.http.HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        } catch (Exception e) {
            ToastUtils.showShortToast(getContext(), "网络异常");

        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // The base class handles the batch first. This class then adds its own per-event handling.
        super.onCmdMessageReceived(messages);
        try {
            // A NullPointerException is only logged, while any other exception also shows a toast.
            // In both cases the rest of the messages in this batch are not processed.
            try {
                Log.e("bgsee", "收到CmdmessageReceived6566");
                Gson gson = new Gson();
                for (EMMessage message : messages) {
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    String action = cmdMsgBody.action();

                    Log.d("bgsee", "onCmdMessageReceived" + String.format("透传消息：action:%s,message:%s", action, message.toString()));


                    EMLog.d("SeeLiveActivity", String.format("透传消息：action:%s,message:%s", action, message.toString()));
                    Log.d("SeeLiveActivity", String.format("透传消息：action:%s,message:%s", action, message.toString()));

                    // Set by every case in the switch below. If it stays false, the action is
                    // parsed a second time for the explain events.
                    boolean rewardflag = false;






                    // The action body is JSON. If it has no "event" key, the event becomes the
                    // string "null", which matches no case.
                    final Map map = gson.fromJson(action, Map.class);
                    String event = String.valueOf(map.get("event"));
                    Log.d("bgsee", "eventeventeventevent:" + event);
                    Log.e("============", map.toString());
                    switch (event) {
                        /**
                         * 粉丝团
                         */
                        case "chatroom_fan":
                            rewardflag = true;
                            // View changes from command messages are always posted to the main
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The data is serialized and parsed again, so Gson's generic
                                    // map value becomes the target type.
                                    Map grandtMap = gson.fromJson(gson.toJson(map.get("data")), Map.class);
                                    // Only the user named in fanUserId becomes a fan. The message
                                    // view gets the same flag so both stay in step.
                                    if (grandtMap != null && grandtMap.get("fanUserId").equals(String.valueOf(SaveCache.getUserId()))) {
                                        fanFlag = "1";
                                        RoomMessagesView messageView = findViewById(R.id.message_view);
                                        messageView.fanFlag = fanFlag;
                                    }
                                    if (grandtMap.get("imgUrl") != null) {
                                        showBigGifAnim(grandtMap.get("imgUrl").toString());
                                    }
                                }
                            });
                            break;
                        /**
                         * 签到
                         */
                        case "live_sign_info":
                            Log.e("收到cmd", "准备更新签到");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Sign-in is offered only after this command has been
                                    // received.
                                    mWhethertoexit = true;
                                    ImSigninQiandao.setVisibility(View.VISIBLE);
                                    clSigninImgLayout.setVisibility(View.VISIBLE);
                                    Glide.with(SeeLiveActivity.this).load(R.mipmap.jijiqiandao_gif).asGif().into(ImSigninQiandao);
                                    mAllowsignin = true;
                                }
                            });
                            rewardflag = true;
                            break;
                        // 场连接
                        case "live_msg_template":
                            Log.e("场链接", "111");
                            Addswitch = 1;

                            // Addswitch is set before the template list loads.
                            ListMsgTemplate();
                            rewardflag = true;
                            break;
                        /**
                         * 踢出聊天室
                         */
                        case "chatroom_kick":
                            KickRoomHxResponse kickRoomHxResponse = gson.fromJson(gson.toJson(map.get("data")), KickRoomHxResponse.class);
                            // The kick applies only when kickUserId matches the room's user id
                            // compared as text. Any other user's kick message is ignored.
                            if (kickRoomHxResponse != null && kickRoomHxResponse.getKickUserId().equals("" + info.getUser_id())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showOkToast(getContext(), "您被踢出直播间！");
                                        leaveRoom();
                                    }
                                });
                            }
                            rewardflag = true;
                            break;
                        /**
                         * 授权场控人员
                         */
                        case "control_grant_assistant":
                            // Grant and release use the same assistantId match against the cached
                            // user id and differ only in the flag value.
                            final Map grantMap = gson.fromJson(gson.toJson(map.get("data")), Map.class);
                            Log.e("json", "" + map.get("data").toString());


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (grantMap != null && grantMap.get("assistantId").equals(String.valueOf(SaveCache.getUserId()))) {
                                        assistantFlag = true;
                                        RoomMessagesView messageView = findViewById(R.id.message_view);
                                        messageView.assistantFlag = true;
                                        // Called after the flag changes so the message view can
                                        // refresh its quick-reply state.
                                        messageView.onQuick_Reply();
                                    }
                                }
                            });
                            rewardflag = true;
                            break;
                        /**
                         * 取消授权场控人员
                         */
                        case "control_release_assistant":
                            final Map releaseMap = gson.fromJson(gson.toJson(map.get("data")), Map.class);
                            Log.e("json", "" + map.get("data").toString());


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (releaseMap != null && releaseMap.get("assistantId").equals(String.valueOf(SaveCache.getUserId()))) {
                                        assistantFlag = false;
                                        RoomMessagesView messageView = findViewById(R.id.message_view);
                                        messageView.assistantFlag = false;
                                        messageView.onQuick_Reply();
                                    }
                                }
                            });
                            rewardflag = true;
                            break;
                        /**
                         * 礼物
                         */
                        case "chatroom_gift":
                            final GiftHxResponse giftHxResponse = gson.fromJson(gson.toJson(map.get("data")), GiftHxResponse.class);

                            // Example: if "Tom|Rose" maps to 2, the next two Rose gifts from Tom
                            // show no banner and lower the count to 1 and then 0. The third gift
                            // shows the banner again.
                            Integer cnt = selfPresentMap.get(giftHxResponse.getUserName() + "|" + giftHxResponse.getGiftName());

                            //大礼物动画
                            runOnUiThread(() -> {
                                // The large animation plays for every gift, whatever the count.
                                showBigGifAnim(giftHxResponse.getAnimitionimg());
                            });

                            if (cnt == null || cnt < 1) {
                                //第一次送或公聊的礼物
                                LPAnimationManager.addAnimalMessage(
                                        new AnimMessage(giftHxResponse.getUserName(), giftHxResponse.getUserIcon(), 1, giftHxResponse.getGiftName(), giftHxResponse.getGiftImage()));
                            } else {
                                cnt = cnt - 1;
                                selfPresentMap.put(giftHxResponse.getUserName() + "|" + giftHxResponse.getGiftName(), cnt);
                            }
                            rewardflag = true;
                            break;
                        /**
                         * 红包增加
                         */
                        case "redpacket_plus":
                            RedPacketCanTakeResponse data = gson.fromJson(gson.toJson(map.get("data")), RedPacketCanTakeResponse.class);
                            // isEmpty is true for both null and empty, so the list is created on
                            // first use.
                            if (CollectionUtils.isEmpty(redpacketCantakeList)) {
                                redpacketCantakeList = new ArrayList<>();
                            }
                            Log.d("bgsee", "HX_CMD_TYPE_REDPACKET_PLUS: data：" + data);
                            redpacketCantakeList.add(data);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshCanTakeRedacketList();
                                    Log.d("bgsee", "HX_CMD_TYPE_REDPACKET_PLUS: four透传消息重新刷新红包：" + redpacketCantakeList.size());
                                }
                            });
                            rewardflag = true;
                            break;
                        /**
                         * 红包减少
                         */
                        case "redpacket_minus":
                            // Every entry with a matching redpacketId is removed, not just the
                            // first one.
                            final RedPacketCanTakeResponse minusData = gson.fromJson(gson.toJson(map.get("data")), RedPacketCanTakeResponse.class);
                            Log.d("bgsee", "HX_CMD_TYPE_REDPACKET_MINUS: minusData：" + minusData);
                            ktotal = 0;

                            if (CollectionUtils.isEmpty(redpacketCantakeList)) {
                                redpacketCantakeList = new ArrayList<>();
                            } else {
                                Log.d("bgsee", "不为空剔除这个数据: minusData：" + minusData.getRedpacketId());
                                // This local list shadows the field. It is filled with the packets
                                // that remain and then replaces the field, so the list is never
                                // changed while being iterated.
                                List<RedPacketCanTakeResponse> redpacketCantakeList = new ArrayList<>();
                                for (RedPacketCanTakeResponse redPacketCanTakeResponse : this.redpacketCantakeList) {
                                    if (!redPacketCanTakeResponse.getRedpacketId().equals(minusData.getRedpacketId())) {
                                        Log.d("bgsee", "没有空的红包么？？？: " + minusData.getRedpacketId());
                                        redpacketCantakeList.add(redPacketCanTakeResponse);
                                    } else {
                                        Log.d("bgsee", "有一个空的红包: " + minusData.getRedpacketId());
                                    }
                                }
                                this.redpacketCantakeList = redpacketCantakeList;
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This reads the field when the runnable runs, so it sees the
                                    // filtered list.
                                    Log.d("bgsee", "HX_CMD_TYPE_REDPACKET_MINUS: 前five透传消息重新刷新红包：" + redpacketCantakeList.size());
                                    refreshCanTakeRedacketList();
                                }
                            });
                            rewardflag = true;
                    }

                    if (!rewardflag) {
                        // Only "explain" and "explain_end" are acted on here. Any other unmatched
                        // event is ignored.
                        final GetCmdMessageResponseData datas = gson.fromJson(action, GetCmdMessageResponseData.class);
                        if (datas.getEvent().equals("explain_end")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    explain.setVisibility(View.GONE);
                                }
                            });


                        } else if (datas.getEvent().equals("explain")) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(getContext()).load(datas.getData().getImg()).into(explain_goods_img);
                                    // Example: a price of 19.9 is shown as "￥19.9".
                                    explain_goods_price.setText("￥" + datas.getData().getPrice());
                                    // These hidden views hold the product id, unit id and
                                    // onceState of the item being explained.
                                    hidden_goods.setText(datas .getData().getProductId());
                                    hidden_unid.setText(datas.getData().getUnitId());
                                    hidden_onceState.setText(datas.getData().getOnceState());
                                    explain.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                    }




                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getContext(), "网络异常");

        }
    }

    @Override
    public void doSomeSing(String liveKey, String LiveMsgTemplateId, String token) {
        // The live key and token come from the room info and the cache, not from the arguments.
        // The response is ignored on both success and failure.
        Call<BaseResultEntity<String>> fanJoinCall = fanService.sendLiveTemplateMsg(SaveCache.getToken(), info.getData().getLive_key(), LiveMsgTemplateId);
        fanJoinCall.enqueue(new retrofit2.Callback<BaseResultEntity<String>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<String>> call, Response<BaseResultEntity<String>> response) {

            }

            @Override
            public void onFailure(Call<BaseResultEntity<String>> call, Throwable t) {

            }
        });

    }

    @Override
    public void doClickonsubtitles(String user_id, String Nickname, String User_icon, String type) {
        // Users of type "wx" cannot open a profile card. Everyone else gets a card built with a
        // fixed level of "2".
        if (!type.equals("wx")) {
            LiveRoomMessage msg = new LiveRoomMessage();
            msg.setUser_id(user_id);
            msg.setNickname(Nickname);
            msg.setLevel("2");
            msg.setHead_url(User_icon);
            showUserInfo(msg, user_id, "");
        } else {
            Toast.makeText(this, "微信用户不可点击", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doRemoveMsgTemplate(String LiveMsgTemplateId) {
        rEmoveMsgTemplate(LiveMsgTemplateId);

    }

    @Override
    public void Hideshowbarrage() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 together with result code 6 is handled. The extras are handled the
        // same way as the explain commands.
        if (requestCode == 1 && resultCode == 6) {
            Log.e("onActivityResult", data.toString());
            if (data.getStringExtra("event").equals("explain_end")) {
                explain.setVisibility(View.GONE);
            } else {
                Glide.with(getContext()).load(data.getStringExtra("img")).into(explain_goods_img);
                explain_goods_price.setText("￥" + data.getStringExtra("price"));
                hidden_goods.setText(data.getStringExtra("productid"));
                hidden_unid.setText(data.getStringExtra("unitIds"));
                hidden_onceState.setText(data.getStringExtra("onceState"));
                explain.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Viewer avatars and coin totals. The count is 0 while the list is null, and items and ids are
     * not used.
     */
    class MyPeopleListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return SeeLiveActivity.this.livePeopleList == null ? 0 : SeeLiveActivity.this.livePeopleList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are inflated only when there is no convertView to reuse.
            if (convertView == null) convertView = LayoutInflater.from(SeeLiveActivity.this.getContext()).inflate(R.layout.item_live_people, null);
            SimpleDraweeView img = convertView.findViewById(R.id.live_main_guanzhong);
            img.setImageURI(Uri.parse(SeeLiveActivity.this.livePeopleList.get(position).getIcon()));

            TextView present = (TextView) convertView.findViewById(R.id.ic_personal_present_cnt);
            Long totalCoinCnt = SeeLiveActivity.this.livePeopleList.get(position).getTotalCoinCnt();
            Integer rank = SeeLiveActivity.this.livePeopleList.get(position).getRank();
            // The coin count and badge are set only when a total is present. Only ranks 1 to 3 set
            // a badge background.
            if (totalCoinCnt != null) {
                present.setText(totalCoinCnt + "");
                if (rank != null && rank == 1) {
                    present.setBackgroundResource(R.drawable.present_r1);
                } else if (rank != null && rank == 2) {
                    present.setBackgroundResource(R.drawable.present_r2);
                } else if (rank != null && rank == 3) {
                    present.setBackgroundResource(R.drawable.present_r3);
                }
            }
            return convertView;
        }
    }

    /**
     * Each run polls live status, then viewers, then praise, and schedules itself again 5000 ms
     * later.
     */
    private class Polling implements Runnable {
        @Override
        public void run() {
            checkLiveIsOpen();
            getPeople();
            getPraise();
            // Setting mPollHandler to null stops the loop after the current run.
            if (mPollHandler != null)
                mPollHandler.postDelayed(this, 5000);
        }
    }
}
