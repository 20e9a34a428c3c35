package com.app.ailebo.activity.live;

import android.net.Uri;
import android.os.Handler;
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
import com.app.ailebo.base.util.LoadResourcesTask;
import com.app.ailebo.component.gift.AnimMessage;
import com.app.ailebo.component.gift.LPAnimationManager;
import com.app.ailebo.hx.widget.PeriscopeLayout;
import com.app.ailebo.pojo.GiftHxResponse;
import com.app.ailebo.pojo.RedPacketCanTakeResponse;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.dortania.netdata.responsedata.GetCmdMessageResponseData;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class AnchorLiveActivity extends BaseLiveActivity implements StreamingStateChangedListener, StreamStatusCallback,
        AudioSourceCallback, StreamingSessionListener, LoadResourcesTask.ILoadResourcesCallback,Barrage_callback {
    private String TAG = "StreamingByCameraActivity";
    private boolean isPause;


    @BindView(R.id.explain)
    LinearLayout explain;

    @BindView(R.id.explain_goods_price)
    TextView explainGoodsPrice;
    @BindView(R.id.explain_goods_img)
    ImageView explainGoodsImg;
    @BindView(R.id.hidden_productId)
    TextView hidden_productId;
    @BindView(R.id.hidden_unit)
    TextView hidden_unit;
    @BindView(R.id.hidden_onceState)
    TextView hidden_onceState;
    @BindView(R.id.periscope_layout)
    PeriscopeLayout periscopeLayout;



    private float ktotal = 0;


    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
        try {
            Log.e("message", "主播端收到CMD消息");
            Gson gson = new Gson();
            for (EMMessage message : messages) {
                EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                final String action = cmdMsgBody.action();//获取自定义action
                EMLog.d(TAG, String.format("透传消息：action:%s,message:%s", action, message.toString()));
                Log.d(TAG, String.format("透传消息：action:%s,message:%s", action, message.toString()));
                boolean rewardflag = false;
                Map map = gson.fromJson(action, Map.class);
                // A missing "event" key gives the string "null", which matches no case and falls
                // through to the explain handling below.
                switch (String.valueOf(map.get("event"))) {
                    case "chatroom_fan":
                        rewardflag = true;
                        break;
                    case "chatroom_kick":
                        rewardflag = true;
                        break;
                    case "chatroom_gift":
                        // The "data" value comes back from the Map parse as generic maps, so it is
                        // written out to JSON and parsed again to get the typed response.
                        GiftHxResponse giftHxResponse = gson.fromJson(gson.toJson(map.get("data")), GiftHxResponse.class);
                        LPAnimationManager.addAnimalMessage(new AnimMessage(
                                        giftHxResponse.getUserName(),
                                giftHxResponse.getUserIcon(),
                                        1,
                                giftHxResponse.getGiftName(),
                                giftHxResponse.getGiftImage()));
                        // View changes are posted to the main thread no matter which thread
                        // delivers the message callback.
                        runOnUiThread(() -> showBigGifAnim(giftHxResponse.getAnimitionimg()));
                        rewardflag = true;
                        break;
                    case "control_grant_assistant":
                        rewardflag = true;
                        break;
                    case "control_release_assistant":
                        rewardflag = true;
                        break;
                    case "redpacket_plus":
                        RedPacketCanTakeResponse redpacketCanTakeResponse = gson.fromJson(gson.toJson(map.get("data")), RedPacketCanTakeResponse.class);
                        // isEmpty is true for both null and empty lists, so an empty list is
                        // swapped for a fresh one before the add.
                        if (CollectionUtils.isEmpty(redpacketCantakeList)) {
                            redpacketCantakeList = new ArrayList<>();
                        }
                        redpacketCantakeList.add(redpacketCanTakeResponse);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshCanTakeRedacketList();
                            }
                        });
                        rewardflag = true;
                        break;
                    case "redpacket_minus":
                        RedPacketCanTakeResponse redpacketMinus = gson.fromJson(gson.toJson(map.get("data")), RedPacketCanTakeResponse.class);
                        Log.d("bgsee", "HX_CMD_TYPE_REDPACKET_MINUS: " +
                                "minusData：" + redpacketMinus
                        );
                        ktotal = 0;
                        if (CollectionUtils.isEmpty(redpacketCantakeList)) {
                            redpacketCantakeList = new ArrayList<>();
                        }else {
                            // List.remove matches by equals(), so only an entry equal to the
                            // parsed object is removed; when nothing matches, the list is
                            // unchanged.
                            redpacketCantakeList.remove(redpacketMinus);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshCanTakeRedacketList();
                            }
                        });
                        rewardflag = true;
                        break;
                }
                // Events handled by the switch set rewardflag; only the rest are parsed again as
                // GetCmdMessageResponseData, which drives the product explain panel.
                if (!rewardflag) {
                    GetCmdMessageResponseData datas = gson.fromJson(action, GetCmdMessageResponseData.class);
                    if(datas.getEvent().equals("explain_end")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                explain.setVisibility(View.GONE);
                            }
                        });
                    }else if(datas.getEvent().equals("explain")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(getContext()).load(datas.getData().getImg()).into(explainGoodsImg); //加载真实图片
                                hidden_productId.setText("￥"+datas.getData().getPrice());
                                explainGoodsPrice.setText("￥"+datas.getData().getPrice());
                                hidden_unit.setText(datas.getData().getUnitId());
                                hidden_onceState.setText(datas.getData().getOnceState());
                                explain.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showShortToast(getContext(),"网络异常，请稍后重试");
        }
    }

    @Override
    public void doSomeSing(String liveKey, String liveMsgTemplateId, String token) {


    }

    @Override
    public void doClickonsubtitles(String U_sMainKey,String Nickname,String User_icon,String type) {
        // Only type "wx" builds a room message; any other type just shows the toast.
        if(type.equals("wx")){
            LiveRoomMessage liveRoomMessage =new LiveRoomMessage();
            liveRoomMessage.setUser_id(U_sMainKey);
            liveRoomMessage.setNickname(Nickname);
            // Clicking your own subtitle sets level "1" and opens no user info.
            if(SaveCache.getUserId().equals(U_sMainKey)){
                liveRoomMessage.setLevel("1");
            }else {
                liveRoomMessage.setLevel("2");
                liveRoomMessage.setHead_url(User_icon);
                showUserInfo(liveRoomMessage, U_sMainKey, "");
            }
        }else {
            Toast.makeText(this, "微信用户不可点击", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void doRemoveMsgTemplate(String liveMsgTemplateId) {


    }

    @Override
    public void Hideshowbarrage() {

    }

    private List<LivePeopleListModel> livePeopleList;

    class MyPeopleListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 until the list is set, so the adapter can be attached before any data
            // arrives.
            return livePeopleList == null ? 0 : livePeopleList.size();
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
            if (convertView == null) {
                // Recycled rows are reused; only the image URI is rebound for each position.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_people, null);
            }
            SimpleDraweeView img = (SimpleDraweeView) convertView.findViewById(R.id.live_main_guanzhong);
            img.setImageURI(Uri.parse(livePeopleList.get(position).getIcon()));
            return convertView;
        }
    }

    private MediaStreamingManager mMediaStreamingManager;

    private class Switcher implements Runnable {

        @Override
        public void run() {
            // Cycles through the camera indices and wraps at the camera count, e.g. with 2 cameras
            // 0 -> 1 -> 0.
            mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
            CameraStreamingSetting.CAMERA_FACING_ID facingId;
            // The index maps to a facing by enum ordinal; any index that matches neither back nor
            // front is treated as the third camera.
            if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
            } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            } else {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
            }
            Log.i(TAG, "switchCamera:" + facingId);
            mMediaStreamingManager.switchCamera(facingId);
        }
    }

    /***点赞动画***/
    private class ZanSwitcher implements Runnable {

        @Override
        public void run() {
            // Hearts are only added while the activity is not finishing.
            if (!isFinishing()) {
                periscopeLayout.addHeart();
            }
            // Re-posts itself every 500 ms even while finishing, so the loop runs until its
            // callbacks are removed from the handler.
            getHandler().postDelayed(this, 500);
        }
    }

    private List<RedPacketCanTakeResponse> redpacketCantakeList;
    private Handler mPollHandler;

    private class Polling implements Runnable {

        @Override
        public void run() {
            // While paused, the fetches are skipped but the 5-second schedule keeps running.
            if (!isPause) {
                getPeople();
                getPraise();
                checkLiveIsOpen();
            }
            // Setting mPollHandler to null stops the loop after the current run.
            if (mPollHandler != null){
                mPollHandler.postDelayed(this, 5 * 1000);
            }
        }
    }


}
