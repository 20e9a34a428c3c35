package com.app.ailebo.activity.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.UserInfoPop;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dortania.common.util.AppNetworkMgr;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.postapi.GetGrantkickRoomPostApi;
import com.dortania.netdata.postapi.GetPointcoinPostApi;
import com.dortania.netdata.postapi.GetPointexChangeCoinPostApi;
import com.dortania.netdata.postapi.GetSilenceCheckPostApi;
import com.dortania.netdata.postapi.GetSilenceRoomCancelPostApi;
import com.dortania.netdata.postapi.GetSilenceRoomPostApi;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

public class SeeLiveActivity extends BaseSeeLiveActivity implements
        PLOnPreparedListener,
        PLOnInfoListener,
        PLOnErrorListener,Barrage_callback {

    private String video_url;
    private int mVideoRotation = 0;
    @BindView(R.id.message_view)
    RoomMessagesView messageView;
    @BindView(R.id.state_holder)
    TextView stateHolder;
    @BindView(R.id.live_main_user_img)
    SimpleDraweeView liveMainUserImg;
    @BindView(R.id.live_main_user_name)
    TextView liveMainUserName;
    @BindView(R.id.live_main_user_guanzhu)
    TextView liveMainUserGuanzhu;
    @BindView(R.id.live_main_user_guanzhus)
    TextView liveMainuserguanzhus;
    @BindView(R.id.zx_list)
    RelativeLayout zx_list;
    @BindView(R.id.PLVideoTextureView)
    PLVideoTextureView PLVideoTextureView;
    @BindView(R.id.coin_total_val)
    TextView coinTotalVal;
    @BindView(R.id.coin_template_view)
    RecyclerView coinTemplateView;

    private LiveRoomInfoData info;
    private UserInfoPop userPop;
    private EMChatRoom chatroom;
    private Handler mHandler;
    private Handler mPollHandler;
    private Integer i = 0;
    Disposable bigGifDisposable;
    Disposable redPGifDisposable;
    @Override
    public void onPrepared(int i) {

    }



    @BindView(R.id.iv_coin_input_close)
    ImageView iv_coin_input_close;
    @BindView(R.id.ll_coin_input)
    LinearLayout ll_coin_input;
    @BindView(R.id.coin_subtitle_text)
    TextView coin_subtitle_text;
    @BindView(R.id.coin_input_tip)
    TextView coin_input_tip;
    @BindView(R.id.coin_title_text)
    TextView coin_title_text;
    @BindView(R.id.coin_subtitle_img)
    ImageView coin_subtitle_img;
    @BindView(R.id.tv_coin_input)
    TextView tv_coin_input;
    @BindView(R.id.coin_layout_close)
    ImageView coin_layout_close;

    @BindView(R.id.iv_redpacket_take_q)
    ImageView iv_redpacket_take_q;
    @Override
    protected RoomMessagesView getMessageView() {
        return messageView;
    }

    @Override
    protected void showUserInfo(final LiveRoomMessage userInfo, String hxid, String phone) {
        UserInfo info = new UserInfo();
        info.setTt_icon(userInfo.getHead_url());
        info.setTt_level(userInfo.getLevel());
        info.setTt_nickName(userInfo.getNickname());
        info.setTt_userId(userInfo.getUser_id());
        info.setTt_phone(phone);
        // A null assistantFlag counts as false.
        userPop = new UserInfoPop(getContext(), info, hxid, assistantFlag != null && assistantFlag);
        userPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // The viewer list is shown again on dismiss only for messages whose source is "1".
            @Override
            public void onDismiss() {
                if (userInfo.getSource() != null && userInfo.getSource().equals("1")) {
                    zx_list.setVisibility(View.VISIBLE);
                }
            }
        });
        userPop.setCallBack(new UserInfoPop.CallBack() {
            @Override
            public void guanzhu(String hxid) {
            }

            @Override
            public void zhuye(String userid) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HomePageActivity.class);
                intent.putExtra("user_id", userid);
                startActivity(intent);
            }

            @Override
            public void jinyan(boolean isJinYan, String hxid, String phone, String userId) {
                bannedPost(isJinYan,userId);
            }

            @Override
            public void tichu(String userId) {
               kickRoom(userId);
            }
        });
        userPop.showAtLocation(PLVideoTextureView,Gravity.BOTTOM, 0, 0);
        // Asks the server for this user's silence state after the popup is shown. The reply is
        // handled by getSilenceCheckPostListener.
        bannedDetail(userInfo.getUser_id());
    }

    private void bannedDetail(String user_id){
        GetSilenceCheckPostApi postEntity = new GetSilenceCheckPostApi(getSilenceCheckPostListener,this);
        GetSilenceCheckPostApi.Params params = new GetSilenceCheckPostApi.
                Params.
                Builder().
                command("fanslist").
                silenceUserId(user_id).
                liveKey(info.getData().getLive_key()).
                token(SaveCache.getToken()).
                build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    private void bannedPost(Boolean isbannedPost,String user_id){
        // false means the user is not silenced yet, so silence them. true cancels the silence.
        if (!isbannedPost){
            GetSilenceRoomPostApi postEntity = new GetSilenceRoomPostApi(getSilenceRoomListener,this);
            GetSilenceRoomPostApi.Params params = new GetSilenceRoomPostApi.
                    Params.
                    Builder().
                    command("fanslist").
                    silenceUserId(user_id).
                    liveKey(info.getData().getLive_key()).
                    token(SaveCache.getToken()).
                    build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }else {
            GetSilenceRoomCancelPostApi postEntity = new GetSilenceRoomCancelPostApi(getSilenceRoomCancelListener,this);
            GetSilenceRoomCancelPostApi.Params params = new GetSilenceRoomCancelPostApi.
                    Params.
                    Builder().
                    command("fanslist").
                    silenceUserId(user_id).
                    liveKey(info.getData().getLive_key()).
                    token(SaveCache.getToken()).
                    build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }

    }
    private void kickRoom(String user_id){
        // Uses the current room's live_key, so info must already be loaded before any popup
        // action.
        GetGrantkickRoomPostApi postEntity = new GetGrantkickRoomPostApi(kickRoomListListener,this);
        GetGrantkickRoomPostApi.Params params = new GetGrantkickRoomPostApi.
                Params.
                Builder().
                command("watchlivelist").
                liveKey(info.getData().getLive_key()).
                kickUserId(user_id).
                token(SaveCache.getToken()).
                build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }



    @Override
    protected String getRoomHXID() {
        return info.getData().getHx_chatroom_id();
    }

    @Override
    protected String getLivekey()
    {
        return info.getData().getLive_key();
    }
    @Override
    protected String getFanFlag() {
        return null;
    }

    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Creates the main-thread handler lazily on first use and reuses it afterwards.
        return mHandler;
    }

    private void initMessage() {
        //加入聊天室
        EMClient.getInstance().chatroomManager().joinChatRoom(info.getData().getHx_chatroom_id(), new EMValueCallBack<EMChatRoom>() {

            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                chatroom = emChatRoom;
                // The join callback is not assumed to run on the main thread, so any follow-up
                // work is posted to the main-looper handler.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                // Only a toast is shown when joining fails; chatroom stays null and no retry is
                // made.
                ToastUtil.showToast(getContext(), "获取弹幕失败");
            }
        });
    }

    private void initStateHolder() {
        int statusBarHeight = -1;
        // Looks up the system status bar height so stateHolder takes up exactly that space at the
        // top.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires stateHolder's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stateHolder.getLayoutParams();
        lp.height = statusBarHeight;
        stateHolder.setLayoutParams(lp);
    }

    private void initVideoView() {
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 5);
        options.setInteger("log-level", 2);
        // 10 * 1000 = 10000 ms. The cache-buffer values below are also in milliseconds: 500 ms to
        // start, capped at 4000 ms.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("cache-buffer-duration", 500);
        options.setInteger("max-cache-buffer-duration", 4000);
        options.setInteger("live-streaming", 1);
        PLVideoTextureView.setDisplayAspectRatio(1);
        PLVideoTextureView.setAVOptions(options);
        PLVideoTextureView.setVideoPath(video_url);
        Log.e("url",video_url);
        PLVideoTextureView.setOnPreparedListener(this);
        PLVideoTextureView.setOnInfoListener(this);
        PLVideoTextureView.setOnErrorListener(this);
        PLVideoTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        PLVideoTextureView.start();
    }

    private void initVideoViews() {
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 5);
        options.setInteger("log-level", 2);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("cache-buffer-duration", 500);
        options.setInteger("max-cache-buffer-duration", 4000);
        options.setInteger("live-streaming", 1);
        PLVideoTextureView.setDisplayAspectRatio(2);
        PLVideoTextureView.setAVOptions(options);
        PLVideoTextureView.setVideoPath(video_url);
        Log.e("url",video_url);
        PLVideoTextureView.setOnPreparedListener(this);
        PLVideoTextureView.setOnInfoListener(this);
        PLVideoTextureView.setOnErrorListener(this);
        PLVideoTextureView.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        PLVideoTextureView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // landscape_flag "1" uses aspect ratio 1 and also listens for video size changes. Any
        // other value locks the screen to portrait and uses ratio 2. A null flag throws here.
        if (info.getData().getLandscape_flag().equals("1")){
            // The player is reconfigured and restarted from video_url on every resume, because
            // onPause only pauses it.
            initVideoView();
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            initVideoViews();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        leaveRoom();
        video_url = "";

        PLVideoTextureView.stopPlayback();
        if (mPollHandler != null) {
            // Quitting the looper stops the poll handler's thread. The field is then nulled so a
            // second onDestroy does not quit it again.
            mPollHandler.getLooper().quit();
            mPollHandler = null;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: leaveRoom runs and true is returned, so super is not called for this
        // key.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back leaves the chat room without calling finish.
                leaveRoom();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            // 视频旋转角度变化
            case 10001:
                // Stores the stream's rotation as reported in extra.
                mVideoRotation = extra;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(int errorCode) {
        // Error -3 with the network down toasts and finishes the activity. Error -3 while still
        // connected returns false. Every other code returns true.
        boolean isNeedReconnect = false;
        Logger.e("直播错误code：" + errorCode);
        switch (errorCode) {
            case -3:
                if (!AppNetworkMgr.isNetworkConnected(getContext())) {
                    Logger.e("当前网络未连接");
                    //网络未连接
                    ToastUtil.showToast(getContext(), "当前网络异常！");
                    finish();
                    isNeedReconnect = true;
                }
                break;
            default:
                isNeedReconnect = true;
                break;
        }
        return isNeedReconnect;
    }

    private void getPointcoin() {
        GetPointcoinPostApi postEntity = new GetPointcoinPostApi(getPointcoinListListener, this);
        GetPointcoinPostApi.Params params = new GetPointcoinPostApi.
                Params.
                Builder().
                command("watchlivelist").
                token(SaveCache.getToken()).
                build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
    private void getGetPointexChangeCoin(){
        GetPointexChangeCoinPostApi postEntity = new GetPointexChangeCoinPostApi(getGetPointexChangeCoinListener, this);
        GetPointexChangeCoinPostApi.Params params = new GetPointexChangeCoinPostApi.
                Params.
                Builder().
                command("watchlivelist").
                token(SaveCache.getToken()).
                exchangePoint(dintegralval+"").
                build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
    private int dintegralval = 0;     //兑换积分总数
    private int integralval = 0;      //积分


    /**
     * true shows the points-to-coin exchange input and hides the recharge list. false restores the
     * recharge view. Each branch sets every view that the other branch changes.
     */
    private void setCoinInputViewShow(Boolean isShow){
        if (isShow){
            coin_title_text.setText("积分兑换乐豆");
            // Shows integralval as it is when the panel opens. The text does not update later.
            coin_subtitle_text.setText("当前积分："+integralval);
            ll_coin_input.setVisibility(View.VISIBLE);
            iv_coin_input_close.setVisibility(View.VISIBLE);
            coin_input_tip.setVisibility(View.VISIBLE);
            coin_layout_close.setVisibility(View.GONE);
            coin_subtitle_img.setVisibility(View.GONE);
            tv_coin_input.setVisibility(View.GONE);
            coinTotalVal.setVisibility(View.GONE);
            coinTemplateView.setVisibility(View.GONE);
        }else {
            coin_title_text.setText("充值");
            coin_subtitle_text.setText("余额：");
            coin_layout_close.setVisibility(View.VISIBLE);
            coin_subtitle_img.setVisibility(View.VISIBLE);
            tv_coin_input.setVisibility(View.VISIBLE);
            coinTotalVal.setVisibility(View.VISIBLE);
            coinTemplateView.setVisibility(View.VISIBLE);
            ll_coin_input.setVisibility(View.GONE);
            iv_coin_input_close.setVisibility(View.GONE);
            coin_input_tip.setVisibility(View.GONE);
        }
    }
    private void showRedPacketGifAnim(){

        if (null != redPGifDisposable && !redPGifDisposable.isDisposed()) {
            redPGifDisposable.dispose();
        }

        Glide.with(this)
                .load(R.drawable.redpacket_take_q)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<Integer, GifDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Integer model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // 播放完一遍后停止并隐藏
                        bigGifDisposable = Observable.just(resource)
                                .flatMap((Function<GifDrawable, ObservableSource<GifDrawable>>) gifDrawable -> {
                                    GifDecoder decoder = gifDrawable.getDecoder();
                                    int frameCount = gifDrawable.getFrameCount();
                                    long delaySum = 0;
                                    for (int i = 0; i < frameCount; i++) {
                                        delaySum += decoder.getDelay(i);
                                    }
                                    // repeat(1) subscribes only once, so the delayed item is
                                    // emitted a single time.
                                    return Observable.just(gifDrawable).delay(delaySum, TimeUnit.MILLISECONDS).repeat(1);
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(gifDrawable -> {
                                    gifDrawable.stop();
                                    iv_redpacket_take_q.setVisibility(View.GONE);
                                });
                        // Returning false lets Glide go on and set the drawable into the
                        // ImageView. The timer only decides when it is stopped.
                        return false;
                    }
                })
                .into(iv_redpacket_take_q);

    }
    private static long lastClickTime;
    /**
     * The timestamp is static, so it is shared by every instance of this activity. Returns true
     * when less than 1000 ms have passed since the previous call. The first call compares against
     * 0 and returns false. The time is updated on every call, even a rejected one, so taps 600 ms
     * apart keep returning true.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = false;
        if (time - lastClickTime < 1000){
            flag = true;
        }
        lastClickTime = time;
        return flag;
    }
    private void initHostIfo(){
        // Nothing is filled in until info is set.
        if (info != null) {
            liveMainUserImg.setImageURI(Uri.parse(info.getData().getIcon()));
            liveMainUserName.setText(info.getData().getNickname());
            // fans_flag "0" shows the follow button. Any other value shows the followed label. A
            // null flag throws here.
            if (info.getFans_flag().equals("0")){
                liveMainUserGuanzhu.setVisibility(View.VISIBLE);
                liveMainuserguanzhus.setVisibility(View.GONE);
            }else {
                liveMainUserGuanzhu.setVisibility(View.GONE);
                liveMainuserguanzhus.setVisibility(View.VISIBLE);
            }

        }
    }
}
