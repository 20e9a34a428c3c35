package com.app.ailebo.activity.live;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.ui.LiveMorePop;
import com.app.ailebo.activity.live.view.CameraPreviewFrameView;
import com.app.ailebo.activity.live.view.CloseLiveDialog;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.FileManager;
import com.app.ailebo.base.util.LoadResourcesTask;
import com.app.ailebo.base.util.LuBanUtil;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.app.ailebo.service.app.FanService;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.orhanobut.logger.Logger;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.dortania.common.luban.OnCompressListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;

import java.io.File;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnchorLiveActivity extends BaseLiveActivity implements
        StreamingStateChangedListener,
        StreamStatusCallback,
        AudioSourceCallback,
        StreamingSessionListener,
        LoadResourcesTask.ILoadResourcesCallback,
        Barrage_callback{

    private String TAG = "StreamingByCameraActivity";
    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView cameraPreviewSurfaceView;

    private StreamingProfile mProfile;

    private Switcher mSwitcher = new Switcher();
    private boolean mIsPictureStreaming = false;


    private boolean isPause;
    private boolean isStartLive;
    private Handler mPollHandler;
    private Handler mSubThreadHandler;



    private boolean isOpenAudio = true;




    private MediaStreamingManager mMediaStreamingManager;

    private int mSurfaceHeight;
    private int mSurfaceWidth;

    private CameraStreamingSetting camerasetting;
    boolean isHasResume;
    boolean isChoosePhoto;
    private String picLiveBgFilePath;


    @BindView(R.id.h5_laxin_webview)
    WebView h5_laxin_webview;

    @BindView(R.id.audio_img)
    ImageView audioImg;

    @BindView(R.id.zl_list)
    RelativeLayout zl_list;


    @BindView(R.id.goods_list)
    RelativeLayout goodsList;

    /*隐藏的 unitid*/
    @BindView(R.id.hidden_unit)
    TextView hidden_unit;

    /*隐藏的 productId*/
    @BindView(R.id.hidden_productId)
    TextView hidden_productId;

    private String liveKey;

    private FanService fanService;


    @BindView(R.id.live_fanzhuan)
    LinearLayout liveFanzhuan;



    private String mLiveType = "1";///1视频 2语音
    private String mLiveImageUrl = "";
    private String mQdliveType = "";
    private String update_cert;

    @OnClick({2131296840, 2131296854, 2131296882, 2131296881, 2131296835, 2131296836, 2131296841, 2131296875,
            2131296853, 2131296569, 2131296570, 2131296477, 2131297306})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_fanzhuan:
                // The flag is flipped before the switch runs. The Switcher and init both read
                // mFrontFacing to choose the camera.
                mCameraConfig.mFrontFacing = !mCameraConfig.mFrontFacing;
                // Removing any pending switch first means rapid taps flip the flag several times
                // but run only one camera switch, 100 ms after the last tap.
                liveFanzhuan.removeCallbacks(mSwitcher);
                liveFanzhuan.postDelayed(mSwitcher, 100);
                break;
            case R.id.shop_package:
                // 显示商品列表
                getShopList();
                goodsList.bringToFront();
                goodsList.setVisibility(goodsList.VISIBLE);
                break;
            case R.id.close_goods_list:
                // 隐藏商品列表
                goodsList.setVisibility(goodsList.GONE);
                break;

            case R.id.explain_goods_img:
                // 讲解商品
                Intent intent = new Intent();
                intent.putExtra("url", "https://mall.example/?token=" + SaveCache.getToken() + "&unitId=" + hidden_unit.getText());
                // The hidden productId text must hold an integer. parseInt throws
                // NumberFormatException on empty or non-numeric text.
                intent.putExtra("productId", Integer.parseInt(hidden_productId.getText().toString()));
                intent.putExtra("type", "0");
                intent.putExtra("hasOrdered", "false");


                intent.setClass(getContext(), GoodsDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.live_main_add_more:  //更多
                final LiveMorePop more = new LiveMorePop(getContext(), mQdliveType);
                more.setCallBack(new LiveMorePop.onCallBack() {
                    @Override
                    public void fanzhuan() {
                        // Camera switching and beauty are refused while picture (voice) streaming
                        // is active.
                        if (!mIsPictureStreaming) {
                            mCameraConfig.mFrontFacing = !mCameraConfig.mFrontFacing;
                            liveFanzhuan.removeCallbacks(mSwitcher);
                            liveFanzhuan.postDelayed(mSwitcher, 100);
                        } else {
                            ToastUtil.showToast(getContext(), "语音直播，无法使用该功能");
                        }
                    }

                    @Override
                    public void mac(boolean isOpen) {
                        isOpenAudio = isOpen;
                        if (mMediaStreamingManager != null) {
                            // mute takes the opposite of isOpenAudio, so an open mic means not
                            // muted.
                            mMediaStreamingManager.mute(!isOpenAudio);
                        }
                    }

                    @Override
                    public void shipin(boolean isOpen) {
                        if (isOpen) {
                            mLiveType = "1";
                        } else {
                            mLiveType = "2";
                        }
                        liveType(mLiveType, mLiveImageUrl);
                        togglePictureStreaming();

                    }

                    @Override
                    public void meiyan() {
                        if (!mIsPictureStreaming) {
                            showMeiYanPop();
                        } else {
                            ToastUtil.showToast(getContext(), "语音直播，无法使用该功能");
                        }

                    }


                    @Override
                    public void zllist() {
                        h5_laxin_webview.reload();
                        zl_list.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void qiandao() {
                        // 签到
                        mToSign();


                    }
                });

                more.setOpenMac(isOpenAudio);
                // Video is shown as on exactly when picture streaming is off.
                more.setOpenShiPin(!mIsPictureStreaming);
                more.showAtLocation(cameraPreviewSurfaceView, Gravity.BOTTOM, 0, 0);


                break;


            case R.id.live_main_edit:
                // Posting to the preview view runs the input view after the current click handling
                // has finished.
                cameraPreviewSurfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        showInputView((RoomMessagesView) findViewById(R.id.message_view));

                    }
                });
                break;


            case R.id.live_yuyin_bg:
                // The flag stays true until takeSuccess's first compression succeeds or takeFail
                // runs. A compression error leaves it set.
                isChoosePhoto = true;
                // 从相册选图并裁剪
                CropOptions cropOptions = new CropOptions.Builder()
                        .setAspectX(9)
                        .setAspectY(16)
                        .setWithOwnCrop(true)
                        .create();
                getTakePhoto().onPickFromGalleryWithCrop(FileManager.getImageUri(getContext()), cropOptions);


                break;

            case R.id.live_yuyin:// 切换语音/视频直播
                // "1" is video and "2" is voice. Both directions clear mLiveImageUrl before
                // toggling picture streaming.
                if (mLiveType.equals("1")) {
                    mLiveType = "2";
                    mLiveImageUrl = "";
                    audioImg.setVisibility(View.VISIBLE);
                    audioImg.setImageDrawable(getResources().getDrawable(R.drawable.audio_live_bg));

                } else {
                    audioImg.setVisibility(View.GONE);
                    mLiveType = "1";
                    mLiveImageUrl = "";
                }
                togglePictureStreaming();
                break;

            case R.id.live_meiyan://美颜
                showMeiYanPop();


                break;

            case R.id.live_main_close_room://关闭直播间
                // A confirmation dialog is needed only once streaming has started. Before that,
                // the activity simply finishes.
                if (isStartLive) {
                    final CloseLiveDialog dialog = new CloseLiveDialog.Builder()
                            .setCallBack(new CloseLiveDialog.OnClickCallBack() {
                                @Override
                                public void onLeftClick() {
                                    explainItem(0, 1);
                                    stopPreLive();
                                    closeLive();
                                }

                                @Override
                                public void onRightClick() {

                                }
                            }).build(getContext());
                    dialog.show();
                } else {
                    finish();
                }
                break;

            case R.id.live_start_btn://开启直播



                startLive();
                break;


        }
    }






    private void mToSign() {
        Log.e("直播间签到信息", liveKey);

        Call<BaseResultEntity<String>> fanInfoCall = fanService.toSign(SaveCache.getToken(), liveKey);
        fanInfoCall.enqueue(new Callback<BaseResultEntity<String>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<String>> call, Response<BaseResultEntity<String>> response) {
                // isSuccessful is checked first, so body() is never read for an error response.
                if (response.isSuccessful() && response.body().getCode() == 1) {

                    Toast.makeText(getContext(), "发布成功!", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getContext(), "发布失败!", Toast.LENGTH_SHORT).show();
                }
            }

            // A network failure shows no message.
            @Override
            public void onFailure(Call<BaseResultEntity<String>> call, Throwable t) {

            }
        });
    }


    /**
     * Encoding size comes from the arguments, while the surface fields hold the display's pixel
     * size.
     */
    private void init(String publishURLFromServer, int ScreenWidth, int ScreenHeight) {
        // 设置编码相关的参数
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024);   // 音频采样率，音频码率
        // Frame rate and key-frame interval are both 20, giving one key frame per second. The
        // bitrate 1887436 is 1.8 × 1024 × 1024 bits per second, truncated.
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(20, 1887436, 20, StreamingProfile.H264Profile.HIGH);   // 视频帧率，视频码率，关键帧间隔，H264 profile
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        try {
            mSurfaceWidth = getResources().getDisplayMetrics().widthPixels;
            mSurfaceHeight = getResources().getDisplayMetrics().heightPixels;
            mProfile = new StreamingProfile();
            mProfile.setVideoQuality(22).setAudioQuality(11)
                    .setEncodingSizeLevel(4).setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPreferredVideoEncodingSize(ScreenWidth, ScreenHeight).setAVProfile(avProfile)
                    .setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto)  //码率自适应
                    .setAVProfile(avProfile).setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3)).setPublishUrl(publishURLFromServer);
            // Picture frames are pushed at 10 fps, half the 20 fps camera rate.
            mProfile.setPictureStreamingFps(10.0f);
            mProfile.setQuicEnable(true);


            // The same drawable is the fallback in onResume when no custom background path exists.
            mProfile.setPictureStreamingResourceId(R.drawable.audio_live_bg);


            camerasetting = new CameraStreamingSetting();
            // The camera side is taken from mFrontFacing at the moment init runs.
            camerasetting.setCameraId(mCameraConfig.mFrontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setContinuousFocusModeEnabled(true)
                    .setCameraPrvSizeLevel(mCameraConfig.mSizeLevel)
                    .setCameraPrvSizeRatio(mCameraConfig.mSizeRatio)
                    .setFocusMode(mCameraConfig.mFocusMode)
                    .setResetTouchFocusDelayInMs(3000)
                    .setFrontCameraMirror(mCameraConfig.mEncodingMirror)
                    .setRecordingHint(false)
                    .setBuiltInFaceBeautyEnabled(mCameraConfig.mIsCustomFaceBeauty)
                    .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                    .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.5f, 0.5f, 0.5f));

            // Software codecs are used for both video and audio.
            mMediaStreamingManager = new MediaStreamingManager(this, cameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            mMediaStreamingManager.prepare(camerasetting, null, null, mProfile);
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStateChanged(final StreamingState streamingState, Object extra) {


        Log.e(TAG, "streamingState = " + streamingState + "extra = " + extra);
        switch (streamingState) {
            case READY:  //准备好了开始推流
                Log.e(TAG, "READY");
                // startStreaming runs on a fresh worker thread, not the UI thread. It is skipped
                // in picture mode, where onResume starts the push instead.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaStreamingManager != null && !mIsPictureStreaming) {
                            mMediaStreamingManager.startStreaming();
                        }
                    }
                }).start();
                break;
            case CONNECTING:
                Log.e(TAG, "连接中");
                break;
            case STREAMING:
                Log.e(TAG, "推流中");
                break;
            case SHUTDOWN:
                Log.e(TAG, "直播中断");
                // 推流断开连接
                break;
            case IOERROR:
                Log.e(TAG, "网络连接失败");
                // 推流过程中出现 IO 错误
                startStreamingInternal(2000);
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(TAG, "摄像头打开失败");
                // 打开摄像头失败
                break;
            case DISCONNECTED:
                Log.e(TAG, "已经断开连接");
                // 断开连接
                break;
            case TORCH_INFO:
                Log.e(TAG, "开启闪光灯");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;


        Logger.d("直播间onResume");

        // The first resume calls resume(), and the READY state then starts the push. Later resumes
        // call startStreaming directly. In picture mode they also switch the manager back to
        // picture streaming when it has left it.
        if (mMediaStreamingManager != null) {
            if (mIsPictureStreaming) { //图片
                if (isHasResume) { //再次进入延续
                    mMediaStreamingManager.startStreaming();
                    if (!mMediaStreamingManager.isPictureStreaming()) {
                        // A gallery background chosen in takeSuccess wins over the bundled
                        // drawable.
                        if (picLiveBgFilePath != null) {
                            mMediaStreamingManager.setPictureStreamingFilePath(picLiveBgFilePath);

                        } else {
                            mMediaStreamingManager.setPictureStreamingResourceId(R.drawable.audio_live_bg);
                        }
                        mMediaStreamingManager.togglePictureStreaming();
                    }
                } else {//第一次
                    isHasResume = true;
                    mMediaStreamingManager.resume();
                }

            } else {  //视频
                if (isHasResume) { //再次进入延续
                    mMediaStreamingManager.startStreaming();

                } else {//第一次
                    isHasResume = true;
                    mMediaStreamingManager.resume();
                }

            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        Logger.d("直播间onPause");

        isPause = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.d("直播间onRestart");

        // onResume always follows onRestart and sets this back to false.
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("直播间onDestroy");
        if (mMediaStreamingManager != null) {
            // The manager is paused before it is destroyed.
            mMediaStreamingManager.pause();
            mMediaStreamingManager.destroy();
            // Nulling the manager makes pending delayed retries and other null checks skip it.
            mMediaStreamingManager = null;
            cameraPreviewSurfaceView = null;
            System.gc();
        }
        if (mPollHandler != null) {
            // Quitting the poll looper stops any work queued on that handler.
            mPollHandler.getLooper().quit();
        }
    }


    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        Log.e(TAG, "StreamStatus = " + streamStatus);

    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer srcBuffer, int size, long tsInNanoTime, boolean isEof) {
    }

    @Override
    public boolean onRecordAudioFailedHandled(int err) {
        Log.i(TAG, "onRecordAudioFailedHandled");

        // Returning false leaves the audio failure unhandled here.
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int err) {
        Log.i(TAG, "onRestartStreamingHandled");
        // A retry is scheduled 2000 ms later, and returning true reports the restart as handled.
        startStreamingInternal(2000);
        return true;
    }


    /**
     * Does nothing unless both the manager and mSubThreadHandler exist. The manager is checked
     * again when the delay ends.
     */
    private void startStreamingInternal(long delayMillis) {
        if (mMediaStreamingManager != null && mSubThreadHandler != null) {
            mSubThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延时期间可能已在 onDestroy 中释放
                    if (mMediaStreamingManager != null) {
                        mMediaStreamingManager.startStreaming();
                    }
                }
            }, delayMillis);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    /**
     * In voice mode the picked image is compressed twice before it is set as the picture source
     * and uploaded. In video mode it is dropped with a toast.
     */
    @Override
    public void takeSuccess(TResult result) {
        new LuBanUtil().Compress(getContext(), result.getImage().getOriginalPath(), FileManager.getImageCompressPath(), new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final File file) {
                isChoosePhoto = false;
                if (mIsPictureStreaming) {//语音直播
                    new LuBanUtil().Compress(getContext(), file.getAbsolutePath(), FileManager.getImageCompressPath(), new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            picLiveBgFilePath = file.getAbsolutePath();
                            mMediaStreamingManager.setPictureStreamingFilePath(picLiveBgFilePath);


                            //上传背景图片
                            uploadYuYinBgImg(update_cert, picLiveBgFilePath);


                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } else {
                    ToastUtil.showToast(getContext(), "视频直播中，无法修改直播间背景");

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Only images whose source type is OTHER get the format toast. The choose flag is cleared
        // in every case.
        if (result.getImage().getFromType().name().equals("OTHER")) {
            ToastUtil.showToast(getContext(), "图片格式不合法");
        }
        isChoosePhoto = false;
    }

}
