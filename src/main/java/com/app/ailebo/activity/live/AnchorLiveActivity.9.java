package com.app.ailebo.activity.live;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.fragment.EffectFragment;
import com.app.ailebo.activity.live.view.CameraPreviewFrameView;
import com.app.ailebo.activity.live.view.CloseLiveDialog;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.LoadResourcesTask;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.qiniu.bytedanceplugin.ByteDancePlugin;
import com.qiniu.bytedanceplugin.effectsdk.BytedEffectConstants;
import com.qiniu.bytedanceplugin.utils.ProcessType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.CloseLiveClassifyPostApi;
import com.dortania.netdata.postapi.GetExplainItemPostApi;
import com.dortania.netdata.postapi.GetShopListPostApi;
import com.dortania.netdata.postapi.OpemLiveClassifyPostApi;
import com.dortania.netdata.postapi.StartPrelivePostApi;
import com.dortania.netdata.postapi.StopPrelivePostApi;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnchorLiveActivity extends BaseLiveActivity implements StreamingStateChangedListener,
        StreamStatusCallback, AudioSourceCallback, StreamingSessionListener, LoadResourcesTask.ILoadResourcesCallback, Barrage_callback {
    private String TAG = "StreamingByCameraActivity";
    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView cameraPreviewSurfaceView;
    private MediaStreamingManager mMediaStreamingManager;
    private boolean mIsPictureStreaming = false;
    private EMChatRoom chatroom;
    private boolean isStartLive;
    private String mLiveSignAmount = "0";
    private String mQdliveType = "";
    private String mDuration;
    private String mTimes;
    private String liveRoomId;
    private String liveKey;
    private String preliveId;
    @BindView(R.id.live_fanzhuan)
    LinearLayout liveFanzhuan;
    @BindView(R.id.live_main_rela)
    RelativeLayout liveMainRela;
    @BindView(R.id.live_room_state)
    TextView liveRoomState;
    @BindView(R.id.live_main_prepare)
    RelativeLayout liveMainPrepare;
    @BindView(R.id.live_meiyan)
    LinearLayout liveMeiyan;
    @BindView(R.id.live_yuyin_bg)
    LinearLayout liveYuyinBg;
    private Handler mPollHandler;
    private Polling mPolling;
    /**
     * Runs on the HandlerThread looper created in startLiveInit, not on the main thread. While
     * isPause is set, the three refreshes are skipped but the loop keeps rescheduling itself.
     */
    private class Polling implements Runnable {
        @Override
        public void run() {
            if (!isPause) {
                getPeople();
                getPraise();
                checkLiveIsOpen();
            }
            // The loop reposts itself every 5000 ms for as long as mPollHandler is non-null, so
            // the handler reference is what keeps polling alive.
            if (mPollHandler != null) {
                mPollHandler.postDelayed(this, 5000);
            }
        }
    }

    private String picLiveBgFilePath;
    boolean isChoosePhoto;
    @Override
    public void takeCancel() {
        isChoosePhoto = false;
    }


    /**
     * 在摄像头推流与图片推流（语音直播）之间切换
     */
    private void togglePictureStreaming() {
        // The flag flips first, so the branch below describes the mode being entered. In picture
        // (voice) mode the beauty and flip controls are hidden because camera frames are no longer
        // pushed.
        mIsPictureStreaming = !mIsPictureStreaming;
        if (mIsPictureStreaming) {
            liveYuyinBg.setVisibility(View.VISIBLE);
            liveMeiyan.setVisibility(View.GONE);
            liveFanzhuan.setVisibility(View.GONE);
            // With no chosen background image, the bundled audio_live_bg drawable is streamed
            // instead.
            if (TextUtils.isEmpty(picLiveBgFilePath)) {
                mMediaStreamingManager.setPictureStreamingResourceId(R.drawable.audio_live_bg);
                mMediaStreamingManager.togglePictureStreaming();
            } else {
                mMediaStreamingManager.setPictureStreamingFilePath(picLiveBgFilePath);
                mMediaStreamingManager.togglePictureStreaming();
            }
        } else {
            liveYuyinBg.setVisibility(View.GONE);
            liveMeiyan.setVisibility(View.VISIBLE);
            liveFanzhuan.setVisibility(View.VISIBLE);
            // Resource id 0 clears the picture source before toggling back to camera streaming.
            mMediaStreamingManager.setPictureStreamingResourceId(0);
            mMediaStreamingManager.togglePictureStreaming();
        }
    }
    private Handler mHandler;
    /**
     * Created lazily on the main looper and reused for every later post.
     */
    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }
    private void startLive(){
        Log.e("开始直播liveKey",liveKey);
        Log.e("开始直播mDuration",mDuration+"");
        Log.e("开始直播mLiveSignAmount",mLiveSignAmount+"");
        Log.e("开始直播mQdliveType",mQdliveType+"");
        Log.e("开始直播次数",mTimes+"");

        // The request's own progress display is turned off because this loading view is shown
        // instead.
        showLoading("直播准备");
        OpemLiveClassifyPostApi postEntity=new OpemLiveClassifyPostApi(openLiveClassifyListener,this);
        // mLiveSignAmount defaults to "0" and mQdliveType to an empty string, so those values are
        // sent when nothing else has set them.
        OpemLiveClassifyPostApi.Params params = new OpemLiveClassifyPostApi.Params.Builder()
                .command("livestart").token(SaveCache.getToken()).live_key(liveKey).duration(mDuration)
                .liveSignAmount(mLiveSignAmount).liveType(mQdliveType).times(mTimes)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    private void closeLive(){
        showLoading("直播关闭中");
        CloseLiveClassifyPostApi postEntity=new CloseLiveClassifyPostApi(closeLiveClassifyListener,this);
         CloseLiveClassifyPostApi.Params params = new CloseLiveClassifyPostApi.Params.Builder()
                 .command("livestop").token(SaveCache.getToken()).live_key(liveKey)
                 .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
// 开启预告直播
    private void startPrelive(){
        // This is a no-op when preliveId is null or empty. The response is ignored.
        if (!TextUtils.isEmpty(preliveId)) {
            StartPrelivePostApi videoLivePostApi = new StartPrelivePostApi(new HttpOnNextListener() {
                @Override
                public void onNext(Object o) {

                }
            }, this);
            StartPrelivePostApi.Params.Builder params = new StartPrelivePostApi.Params.Builder();
            params.token(SaveCache.getToken()).preliveId(preliveId);
            videoLivePostApi.setBuild(params.build());
            videoLivePostApi.setShowProgress(false);
            videoLivePostApi.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(videoLivePostApi);
        }
    }
// 通知关闭预告直播
    private void stopPreLive(){
        // This is a no-op when preliveId is null or empty. The response is ignored.
        if (!TextUtils.isEmpty(preliveId)) {
            StopPrelivePostApi videoLivePostApi = new StopPrelivePostApi(new HttpOnNextListener() {
                @Override
                public void onNext(Object o) {

                }
            }, this);
            StopPrelivePostApi.Params.Builder params = new StopPrelivePostApi.Params.Builder();
            params.token(SaveCache.getToken()).preliveId(preliveId);
            videoLivePostApi.setBuild(params.build());
            videoLivePostApi.setShowProgress(false);
            videoLivePostApi.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(videoLivePostApi);
        }
    }

    private void startLiveInit(){
        /********开启轮询线程***************/
        HandlerThread ht = new HandlerThread(TAG);
        ht.start();
        // init handler
        mPollHandler = new Handler(ht.getLooper());
        mPolling = new Polling();
        mPollHandler.postDelayed(mPolling, 1000);
        // Once this is true, the back key asks for confirmation and closes the live session
        // instead of finishing the activity.
        isStartLive=true;
        liveMainPrepare.setVisibility(View.GONE);
        liveMainRela.setVisibility(View.VISIBLE);
        liveRoomState.setText("直播中");
        showPraise();
        EMClient.getInstance().chatroomManager().joinChatRoom(liveRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                chatroom = emChatRoom;
                // showMessageView is posted to the main looper so the view work runs on the UI
                // thread.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        showMessageView();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(getContext(), "获取弹幕失败");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is always consumed. While live, only the dialog's left button
                // triggers closeLive, and the right button does nothing.
                if (isStartLive) {
                    CloseLiveDialog closeLiveDialog = new CloseLiveDialog.Builder().setCallBack(new CloseLiveDialog.OnClickCallBack() {
                        @Override
                        public void onLeftClick() {
                            closeLive();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    }).build(getContext());
                    closeLiveDialog.show();
                } else {
                    finish();
                }
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private ByteDancePlugin mByteDancePlugin;
    private void initByteDanceEffect(){
        // The effect resources are read from "resource" under the app's external "assets" files
        // directory, which is where LoadResourcesTask is expected to have placed them.
        String workPath = getExternalFilesDir("assets") + File.separator + "resource";
        mByteDancePlugin = new ByteDancePlugin(this, ByteDancePlugin.PluginType.record, workPath);
        mByteDancePlugin.setComposerMode(BytedEffectConstants.ComposerMode.SHARE);
        // The process type list is created here together with the plugin, so it stays null until
        // resource loading has ended.
        mProcessTypes = new CopyOnWriteArrayList<>();
    }

    private EffectFragment mEffectFragment;
    private volatile CopyOnWriteArrayList<ProcessType> mProcessTypes;


    private void showPanel() {
        // Any visible panel is hidden before the panel fragment is added.
        if (showingFragment() != null) {
            getSupportFragmentManager().beginTransaction().hide(showingFragment()).commit();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.push_down_in, R.anim.push_down_out);
        ft.add(R.id.fl_avstreaming_panel_container, generateFragment()).commit();
    }

    /**
     * Only the effect fragment is tracked. This returns null when it has not been created or is
     * hidden.
     */
    private Fragment showingFragment() {
        if (mEffectFragment != null && !mEffectFragment.isHidden()) {
            return mEffectFragment;
        }
        return null;
    }
    private Fragment generateFragment() {
            // The fragment and its callbacks are created once and reused on every later call.
            if(mEffectFragment != null)
                return mEffectFragment;
            EffectFragment fragment = new EffectFragment();
            fragment.setCallback(new EffectFragment.IEffectCallback() {

                @Override
                public void updateComposeNodes(String[] nodes) {
                    // queueEvent hands the plugin call to the preview view's queue instead of
                    // running it on the calling thread, so effect changes go through the same
                    // queue as the preview's own queued work. Every callback below follows this
                    // pattern.
                    cameraPreviewSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mByteDancePlugin.setComposeNodes(nodes);
                        }
                    });
                }

                @Override
                public void updateComposeNodeIntensity(String node, float intensity) {
                    cameraPreviewSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mByteDancePlugin.updateComposeNode(node, intensity);
                        }
                    });
                }

                @Override
                public void onDefaultClick() {

                }

                @Override
                public void onFilterSelected(final String filterName) {
                    cameraPreviewSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mByteDancePlugin.setFilter(filterName);
                        }
                    });
                }

                @Override
                public void onFilterValueChanged(final float value) {
                    cameraPreviewSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mByteDancePlugin.updateIntensity(BytedEffectConstants.IntensityType.Filter, value);
                        }
                    });
                }

                @Override
                public void setEffectOn(final boolean flag) {
                    cameraPreviewSurfaceView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mByteDancePlugin.setEffectOn(flag);
                        }
                    });
                }
            });
            mEffectFragment = fragment;
            return mEffectFragment;
    }

    /**
     * Returns true only when a visible panel was hidden, so a caller can tell whether the action
     * was used.
     */
    private boolean closeFragment() {
        Fragment fragment = showingFragment();
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.push_down_in, R.anim.push_down_out);
            ft.hide(fragment).commit();
        }
        return fragment != null;
    }

    @Override
    public void onStartTask() {
        showLoading("资源加载中...");
    }

    @Override
    public void onEndTask(boolean b) {
        hideLoading();
        // Runs after the resource task whether b is true or false, so the plugin is built even
        // when loading reported failure.
        initByteDanceEffect();
    }
//    直播商品列表
    public void getShopList(){
        try {
            GetShopListPostApi postEntity =new GetShopListPostApi(shopListListener,this);
            // Always requests the first page (0) with 10 items. A user id that is not a number
            // makes parseInt throw, and that ends in the same toast as a network failure.
            GetShopListPostApi.Params params = new GetShopListPostApi.Params.Builder()
                    .page(0).size(10).token(SaveCache.getToken()).vuserId(Integer.parseInt(SaveCache.getUserId()))
                    .build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/shop-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }catch (Exception e){
            ToastUtils.showShortToast(getContext(),"网络异常，请稍后重试");
        }

    }
    public void explainItem(Integer productId,Integer flg){
        try {
            GetExplainItemPostApi postEntity =new GetExplainItemPostApi(getExplainItemListener,this);
            GetExplainItemPostApi.Params params;
            // With flg 0 the productId is sent. Any other value sends only the chatroom id and
            // token. A null flg fails on unboxing and lands in the catch.
            if (flg==0){
                params = new GetExplainItemPostApi.Params.Builder()
                        .hxChatroomId(getRoomHXID()).productId(productId).token(SaveCache.getToken())
                        .build();
            }else {
                params = new GetExplainItemPostApi.Params.Builder()
                        .hxChatroomId(getRoomHXID()).token(SaveCache.getToken())
                        .build();
            }
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/shop-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }catch (Exception e){
            ToastUtils.showShortToast(getContext(),"网络异常，请稍后重试");
        }

    }

}
