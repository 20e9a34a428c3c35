/*
 * Runs a camera screen that records a short video in sections through the Qiniu
 * PLShortVideoRecorder, then joins the sections and opens PlaybackActivity on the result. Settings
 * are built and passed to the recorder in initVideo; after that, user clicks start and end
 * sections, while recorder callbacks update the progress bar and the delete, next and ratio
 * controls. Two parallel stacks hold the running totals at each section end, one in wall-clock
 * time and one in output-video time. stopRecord pushes to them and onSectionDecreased pops them,
 * so a delete drops the newest totals. The activity lifecycle resumes, pauses and destroys the
 * recorder.
 */
package com.app.ailebo.activity.video;

import android.content.Intent;
import android.media.AudioFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.view.BFPopWindow;
import com.app.ailebo.activity.video.util.Config;
import com.app.ailebo.activity.video.util.GetPathFromUri;
import com.app.ailebo.activity.video.util.RecordSettings;
import com.app.ailebo.activity.video.view.FocusIndicator;
import com.app.ailebo.activity.video.view.SectionProgressBar;
import com.app.ailebo.base.view.CountDownView;
import com.orhanobut.logger.Logger;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.dortania.common.util.AppScreenMgr;
import com.dortania.common.util.ToastUtil;

import java.util.Stack;

public class VideoActivity extends BaseVideoActivity implements PLRecordStateListener, PLVideoSaveListener, PLFocusListener {


    @BindView(R.id.preview)
    GLSurfaceView preview;
    @BindView(R.id.video_xiangce)
    LinearLayout videoXiangce;
    @BindView(R.id.video_shanguangdeng)
    LinearLayout videoShanguangdeng;
    @BindView(R.id.video_fanzhuan)
    LinearLayout videoFanzhuan;
    @BindView(R.id.video_meiyan)
    LinearLayout videoMeiyan;
    @BindView(R.id.video_bili_tv)
    TextView videoBiliTv;
    @BindView(R.id.video_bili)
    LinearLayout videoBili;
    @BindView(R.id.video_tools_lin)
    LinearLayout videoToolsLin;
    @BindView(R.id.focus_indicator)
    FocusIndicator focusIndicator;
    @BindView(R.id.record_progressbar)
    SectionProgressBar recordProgressbar;
    @BindView(R.id.video_play)
    ImageView videoPlay;
    @BindView(R.id.video_delete)
    ImageView videoDelete;
    @BindView(R.id.video_next)
    ImageView videoNext;
    @BindView(R.id.state_holder)
    TextView stateHolder;
    @BindView(R.id.mask1)
    RelativeLayout mask1;
    @BindView(R.id.mask2)
    RelativeLayout mask2;
    @BindView(R.id.live_countdown_view)
    CountDownView liveCountdownView;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;

    private PLShortVideoRecorder mShortVideoRecorder;
    private boolean mFlashEnabled;
    private GestureDetector mGestureDetector;
    private int mFocusIndicatorX;
    private int mFocusIndicatorY;

    private PLCameraSetting mCameraSetting;
    private PLMicrophoneSetting mMicrophoneSetting;
    private PLVideoEncodeSetting mVideoEncodeSetting;
    private PLAudioEncodeSetting mAudioEncodeSetting;
    private PLFaceBeautySetting mFaceBeautySetting;
    private PLRecordSetting mRecordSetting;

    private boolean isShowCountDown;//是否显示了倒计时
    private boolean isRecording;
    private boolean mSectionBegan;
    private long mSectionBeginTSMs; // 每段视频的起始时间，区别于视频的时间戳
    /**
     * Cumulative wall-clock milliseconds at each section end; the top is the total so far. It is
     * pushed in stopRecord and popped together with mDurationVideoStack when a section is deleted.
     */
    private Stack<Long> mDurationRecordStack = new Stack<>();
    /**
     * Cumulative output-video milliseconds at each section end, each section's wall time divided
     * by the speed used for it. Its top drives the next button's enabling and the progress bar
     * breakpoints.
     */
    private Stack<Double> mDurationVideoStack = new Stack<>();
    private double mRecordSpeed;
    private TextView mSpeedTextView;
    private boolean mIsEditVideo = false;
    /**
     * Labels for the three ratios that the ratio button cycles through; index i matches case i of
     * mCurrentEncodingSize % 3 in onViewClicked.
     */
    private String[] encodingSize = {"4:3", "16:9", "1:1"};
    /**
     * Ever-increasing click counter taken modulo 3. Starting at 1 makes the first ratio click land
     * on 2 (1:1), then 0 (4:3), then 1 (16:9).
     */
    private int mCurrentEncodingSize = 1;//设置默认16：9

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the preview and recording run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        // initVideo prepares the recorder against the bound GLSurfaceView, so it must run after
        // ButterKnife.bind.
        initVideo();
        // Starts with the normal speed label highlighted, matching index 2 that initVideo picks as
        // the default speed.
        mSpeedTextView = (TextView) findViewById(R.id.normal_speed_text);
        // Sizes the stateHolder spacer to the status bar height so the controls below it sit clear
        // of the status bar.
        int height = getStatusBarHeight(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stateHolder.getLayoutParams();
        lp.height = height;
        stateHolder.setLayoutParams(lp);
    }

    private void initVideo() {
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(this);
        // Default speed is index 2 of the speed array, the same entry the normal_speed_text button
        // selects.
        mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2];
        mCameraSetting = new PLCameraSetting();
        PLCameraSetting.CAMERA_FACING_ID cameraFacingId = RecordSettings.chooseCameraFacingId();
        mCameraSetting.setCameraId(cameraFacingId);
        mCameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);

        mMicrophoneSetting = new PLMicrophoneSetting();
        mMicrophoneSetting.setChannelConfig(AudioFormat.CHANNEL_IN_MONO);

        mVideoEncodeSetting = new PLVideoEncodeSetting(this);
        // Starts at the 16:9 size, matching mCurrentEncodingSize = 1 and case 1 of the ratio
        // switch.
        mVideoEncodeSetting.setPreferredEncodingSize(720, 1440);
        //设置视频比例默認9:16
        mVideoEncodeSetting.setEncodingBitrate(8 * 1024 * 1000);
        mVideoEncodeSetting.setEncodingFps(20);

        mCurrentEncodingSize = 1;

        mVideoEncodeSetting.setHWCodecEnabled(true);
        mVideoEncodeSetting.setConstFrameRateEnabled(true);
        mAudioEncodeSetting = new PLAudioEncodeSetting();
        mAudioEncodeSetting.setHWCodecEnabled(true);

        mRecordSetting = new PLRecordSetting();
        // Caps the recording at 30 seconds; onSpeedClicked may rescale this cap when speed is not
        // variable.
        mRecordSetting.setMaxRecordDuration(30 * 1000);
        mRecordSetting.setRecordSpeedVariable(true);
        mRecordSetting.setVideoCacheDir(Config.VIDEO_STORAGE_DIR);
        mRecordSetting.setVideoFilepath(Config.RECORD_FILE_PATH);

        mFaceBeautySetting = new PLFaceBeautySetting(0.5f, 0.5f, 0.5f);
        // Hands every setting to the recorder at once; later changes to mFaceBeautySetting are
        // pushed through updateFaceBeautySetting.
        mShortVideoRecorder.prepare(preview, mCameraSetting, mMicrophoneSetting, mVideoEncodeSetting, mAudioEncodeSetting, mFaceBeautySetting, mRecordSetting);

        // Marks 2 seconds on the progress bar, the same threshold at which onSectionCountChanged
        // enables the next button.
        recordProgressbar.setFirstPointTime(2 * 1000);
        // Sets the controls to the no-section state: ratio and album visible, delete and next
        // hidden.
        onSectionCountChanged(0, 0);

        mShortVideoRecorder.setRecordSpeed(mRecordSpeed);
        recordProgressbar.setProceedingSpeed(mRecordSpeed);
        recordProgressbar.setTotalTime(this, mRecordSetting.getMaxRecordDuration());

        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Stores the top-left corner that centers the focus indicator on the tap, e.g. a
                // 100 px indicator tapped at x=500 gives x=450.
                mFocusIndicatorX = (int) e.getX() - focusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - focusIndicator.getHeight() / 2;
                mShortVideoRecorder.manualFocus(focusIndicator.getWidth(), focusIndicator.getHeight(), (int) e.getX(), (int) e.getY());
                return false;
            }
        });
        preview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch on the preview, so the gesture detector is
                // the only consumer of preview touches.
                mGestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });
        // Next stays disabled until at least 2 seconds of video exist.
        videoNext.setEnabled(false);

    }

    //拍摄
    private void onSectionCountChanged(final int count, final long totalTime) {
        // Recorder callbacks can arrive off the UI thread, so view changes are posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    videoDelete.setVisibility(View.VISIBLE);
                    videoXiangce.setVisibility(View.GONE);
                    videoNext.setVisibility(View.VISIBLE);
                    videoBili.setVisibility(View.GONE);
                    // totalTime is output-video milliseconds; 1999 keeps next greyed and disabled,
                    // 2000 enables it.
                    if (totalTime >= 2000) {
                        videoNext.setImageResource(R.drawable.ic_video_next);
                        videoNext.setEnabled(true);
                    } else {
                        videoNext.setImageResource(R.drawable.ic_video_next_unable);
                        videoNext.setEnabled(false);
                    }
                } else {
                    videoBili.setVisibility(View.VISIBLE);
                    videoDelete.setVisibility(View.GONE);
                    videoXiangce.setVisibility(View.VISIBLE);
                    videoNext.setVisibility(View.GONE);
                }
            }
        });
    }

    //速度调节点击事件
    public void onSpeedClicked(View v) {
        // 未同时开启恒定帧率与变速拍摄时，不允许在拍摄过程中改变录制倍数
        if ((!mVideoEncodeSetting.IsConstFrameRateEnabled() || !mRecordSetting.IsRecordSpeedVariable()) && recordProgressbar.isRecorded()) {
            // Refuses the change when either constant frame rate or variable speed is off and the
            // bar already holds recorded content.
            ToastUtil.showToast(VideoActivity.this, "变帧率模式下，无法在拍摄中途修改拍摄倍数！");
            return;
        }
        if (mSpeedTextView != null) {
            // Resets the previously highlighted label before highlighting the tapped one, so only
            // one speed label is highlighted.
            mSpeedTextView.setTextColor(getResources().getColor(R.color.speedTextNormal));
        }
        TextView speedTextView = (TextView) v;
        speedTextView.setTextColor(getResources().getColor(R.color.colorAccent));
        mSpeedTextView = speedTextView;

        // Maps each label id to an entry of the speed array; an unknown id leaves mRecordSpeed
        // unchanged.
        switch (v.getId()) {
            case R.id.super_slow_speed_text:
                mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[0];
                break;
            case R.id.slow_speed_text:
                mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[1];
                break;
            case R.id.normal_speed_text:
                mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2];
                break;
            case R.id.fast_speed_text:
                mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[3];
                break;
            case R.id.super_fast_speed_text:
                mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[4];
                break;
            default:
                break;
        }

        mShortVideoRecorder.setRecordSpeed(mRecordSpeed);
        // With variable speed and constant frame rate, the bar advances at the chosen speed and
        // the limits stay in output time. Otherwise they are scaled into capture time, e.g. speed
        // 2.0 gives a 60000 ms cap and a 4000 ms first point.
        if (mRecordSetting.IsRecordSpeedVariable() && mVideoEncodeSetting.IsConstFrameRateEnabled()) {
            recordProgressbar.setProceedingSpeed(mRecordSpeed);
            mRecordSetting.setMaxRecordDuration(30 * 1000);
            recordProgressbar.setFirstPointTime(2 * 1000);
        } else {
            mRecordSetting.setMaxRecordDuration((long) (30 * 1000 * mRecordSpeed));
            recordProgressbar.setFirstPointTime((long) (2 * 1000 * mRecordSpeed));
        }
    }

    @Override
    public void onManualFocusStart(boolean result) {
    }

    @Override
    public void onManualFocusStop(boolean result) {
    }

    @Override
    public void onManualFocusCancel() {
    }

    @Override
    public void onAutoFocusStart() {
    }

    @Override
    public void onAutoFocusStop() {
    }

    @Override
    public void onReady() {
        Logger.e("准备完成");
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onDurationTooShort() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getContext(), "录制时长过短");
            }
        });
    }

    @Override
    public void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount) {
    }

    //拍摄开始
    @Override
    public void onRecordStarted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getContext(), "录制开始");
                // Wall-clock start of this section; stopRecord subtracts it from the current time
                // to get the section's recorded length.
                mSectionBeginTSMs = System.currentTimeMillis();
                recordProgressbar.setCurrentState(SectionProgressBar.State.START);
                updateRecordingBtns(true);
                // Set only after the recorder confirms the start, so a play tap before this
                // callback is treated as a new start rather than a stop.
                isRecording = true;
            }
        });

    }

    //拍摄结束
    @Override
    public void onRecordStopped() {
        Logger.e("录制结束监听触发");

    }


    //拍摄
    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        // Reads the last cumulative video total pushed by stopRecord, 0 if none. The value is
        // replaced by the 30-second cap when adding this increment at the current speed reaches
        // the cap.
        double videoDuration = mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek();
        videoDuration = incDuration / mRecordSpeed + videoDuration >= mRecordSetting.getMaxRecordDuration() ? mRecordSetting.getMaxRecordDuration() : videoDuration;
        onSectionCountChanged(sectionCount, (long) videoDuration);
    }

    // 回删
    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        // Removes the bar's last breakpoint and pops both stacks together so their tops stay in
        // step with the remaining sections.
        recordProgressbar.removeLastBreakPoint();
        if (!mDurationVideoStack.isEmpty()) {
            mDurationVideoStack.pop();
        }
        if (!mDurationRecordStack.isEmpty()) {
            mDurationRecordStack.pop();
        }
        // The new top, or 0 once every section is gone, decides whether next stays enabled.
        double videoDuration = mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek();
        onSectionCountChanged(sectionCount, (long) videoDuration);
    }

    //拍摄成功
    @Override
    public void onRecordCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only stops when a section is still running, so a tap that already called
                // stopRecord does not push a second set of totals.
                if (isRecording) {
                    ToastUtil.showToast(getContext(), "录制完成");
                    Logger.e("录制达到最大时间监听触发");
                    stopRecord();
                }
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                Intent intent = new Intent();
                // The joined file's path is passed to PlaybackActivity under the "video_path"
                // extra.
                intent.putExtra("video_path", filePath);
                intent.setClass(getContext(), PlaybackActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ToastUtil.showToast(getContext(), "视频合成失败：" + errorCode);
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {

    }

    @Override
    public void onProgressUpdate(float percentage) {
    }

    //获取本地音乐的返回执行
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles any request code; the only launch shown uses 0 for the audio picker.
        if (resultCode == RESULT_OK) {
            String filepath = GetPathFromUri.getPath(this, data.getData());
            // A URI that resolves to no path (null or empty) is ignored and no music is set.
            if (filepath == null || "".equals(filepath)) {
                return;
            }
            mShortVideoRecorder.setMusicFile(filepath);
            // Unmutes the recorder so the chosen music is mixed into the recording.
            mShortVideoRecorder.mute(false);
        }
    }

    @OnClick({R.id.close, R.id.video_xiangce, R.id.video_shanguangdeng, R.id.video_fanzhuan, R.id.video_meiyan, R.id.video_play, R.id.video_delete, R.id.video_next, R.id.video_bili})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.video_xiangce:
                Intent intent = new Intent();
                intent.setClass(getContext(), VideoTrimActivity.class);
                startActivity(intent);
                break;
            case R.id.video_shanguangdeng:
                if (mShortVideoRecorder.isFlashSupport()) {
                    mFlashEnabled = !mFlashEnabled;
                    mShortVideoRecorder.setFlashEnabled(mFlashEnabled);
                } else {
                    ToastUtil.showToast(getContext(), "前置摄像，闪光灯不可用");
                }
                break;
            case R.id.video_fanzhuan:
                mShortVideoRecorder.switchCamera();
                focusIndicator.focusCancel();
                break;
            case R.id.video_meiyan:
                showMeiYanPop();
                break;
            case R.id.video_bili:
                mCurrentEncodingSize++;
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mask1.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mask2.getLayoutParams();
                // Each case sets the encoding size and gives each of the two masks half of the
                // screen height the chosen ratio leaves over. For example, on a 1080x1920 screen,
                // 4:3 gives (1920 - 1440) / 2 = 240 px per mask, 1:1 gives (1920 - 1080) / 2 = 420
                // px, and 16:9 gives 0.
                switch (mCurrentEncodingSize % 3) {
                    case 0:
                        mVideoEncodeSetting.setPreferredEncodingSize(720, 960);
                        layoutParams1.height = (AppScreenMgr.getScreenHeight(getContext()) - AppScreenMgr.getScreenWidth(getContext()) * 4 / 3) / 2;
                        mask1.setLayoutParams(layoutParams1);
                        layoutParams2.height = (AppScreenMgr.getScreenHeight(getContext()) - AppScreenMgr.getScreenWidth(getContext()) * 4 / 3) / 2;
                        mask2.setLayoutParams(layoutParams2);
                        videoBiliTv.setText("4:3");
                        break;
                    case 1:
                        mVideoEncodeSetting.setPreferredEncodingSize(720, 1440);
                        layoutParams1.height = 0;
                        mask1.setLayoutParams(layoutParams1);
                        layoutParams2.height = 0;
                        mask2.setLayoutParams(layoutParams2);
                        videoBiliTv.setText("16:9");
                        break;
                    case 2:
                        mVideoEncodeSetting.setPreferredEncodingSize(720, 720);
                        videoBiliTv.setText("1:1");
                        layoutParams1.height = (AppScreenMgr.getScreenHeight(getContext()) - AppScreenMgr.getScreenWidth(getContext())) / 2;
                        mask1.setLayoutParams(layoutParams1);
                        layoutParams2.height = (AppScreenMgr.getScreenHeight(getContext()) - AppScreenMgr.getScreenWidth(getContext())) / 2;
                        mask2.setLayoutParams(layoutParams2);
                        break;
                }


                break;
            case R.id.video_play:
                if (!isRecording) {
                    // 没有录制时，点击开始
                    if (!isShowCountDown) {
                        liveCountdownView.setCallBack(new CountDownView.Callback() {
                            @Override
                            public void finish() {
                                isShowCountDown = true;
                                // 没有录制时，点击开始
                                if (!mSectionBegan && mShortVideoRecorder.beginSection()) {
                                    mSectionBegan = true;
                                    // The ratio button is hidden once a section begins, so the
                                    // encoding size stays fixed while sections exist.
                                    videoBili.setVisibility(View.GONE);
                                } else {
                                    ToastUtil.showToast(getContext(), "无法开始视频段录制");
                                }
                            }
                        });
                        liveCountdownView.start(3);

                    } else {
                        // 没有录制时，点击开始
                        if (!mSectionBegan && mShortVideoRecorder.beginSection()) {
                            mSectionBegan = true;
                            videoBili.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(getContext(), "无法开始视频段录制");
                        }
                    }
                } else {
                    // 当前正在录制，点击结束
                    if (mSectionBegan) {
                        stopRecord();
                    }

                }

                break;
            case R.id.video_delete:
                // The recorder answers through onSectionDecreased, which pops the stacks and
                // refreshes the controls.
                mShortVideoRecorder.deleteLastSection();
                break;
            case R.id.video_next:
                showLoading("处理中...");
                mIsEditVideo = true;
                // Joins all sections. The activity is the save listener, so onSaveVideoSuccess or
                // onSaveVideoFailed hides the loading dialog shown here.
                mShortVideoRecorder.concatSections(this);
                break;
        }
    }

    //添加背景音乐
    public void onClickAddMixAudio() {
        Intent intent = new Intent();
        // Older platforms use ACTION_GET_CONTENT; KitKat and later use the document picker limited
        // to openable audio.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("audio/*");
        }
        // The result arrives in onActivityResult, which accepts it without checking this request
        // code 0.
        startActivityForResult(Intent.createChooser(intent, "请选择混音文件："), 0);
    }

    //美颜相关的设置
    private void showMeiYanPop() {
        BFPopWindow bfPopWindow = new BFPopWindow(this);
        bfPopWindow.setOnCallBack(new BFPopWindow.onSettingCallBack() {
            @Override
            public void beautyLevel(int progress) {
                // Ignores slider values of 10 or below; a value above that becomes a 0 to 1 level,
                // e.g. 50 gives 0.5.
                if (progress > 10) {
                    mFaceBeautySetting.setBeautyLevel(progress / 100f);
                    mShortVideoRecorder.updateFaceBeautySetting(mFaceBeautySetting);
                }
            }

            @Override
            public void whiten(int progress) {
                if (progress > 10) {
                    mFaceBeautySetting.setWhiten(progress / 100f);
                    mShortVideoRecorder.updateFaceBeautySetting(mFaceBeautySetting);
                }
            }

            @Override
            public void redden(int progress) {
                if (progress > 10) {
                    mFaceBeautySetting.setRedden(progress / 100f);
                    mShortVideoRecorder.updateFaceBeautySetting(mFaceBeautySetting);
                }
            }

            @Override
            public void reset() {
                // Reset applies 0.1, the level the 10 threshold in the slider callbacks maps to.
                mFaceBeautySetting.setRedden(0.1f);
                mFaceBeautySetting.setWhiten(0.1f);
                mFaceBeautySetting.setBeautyLevel(0.1f);
                mShortVideoRecorder.updateFaceBeautySetting(mFaceBeautySetting);

            }
        });
        bfPopWindow.showAtLocation(preview, Gravity.BOTTOM, 0, 0);
    }

    //结束录制
    private void stopRecord() {
        Logger.e("调用结束录制方法");
        updateRecordingBtns(false);
        isRecording = false;
        // Example: a 4000 ms section at speed 2.0 is 2000 ms of video. With previous tops 6000 and
        // 3000, the stacks get 10000 and 5000.
        long sectionRecordDurationMs = System.currentTimeMillis() - mSectionBeginTSMs;
        long totalDurationMs = sectionRecordDurationMs + (mDurationRecordStack.isEmpty() ? 0 : mDurationRecordStack.peek());
        double sectionVideoDurationMs = sectionRecordDurationMs / mRecordSpeed;
        double totalVideoDurationMs = sectionVideoDurationMs + (mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek());
        mDurationRecordStack.push(new Long(totalDurationMs));
        mDurationVideoStack.push(new Double(totalVideoDurationMs));
        // With variable speed the breakpoint is placed in output-video time, otherwise in
        // wall-clock time, matching the units onSpeedClicked gives the bar.
        if (mRecordSetting.IsRecordSpeedVariable()) {
            recordProgressbar.addBreakPointTime((long) totalVideoDurationMs);
        } else {
            recordProgressbar.addBreakPointTime(totalDurationMs);
        }
        recordProgressbar.setCurrentState(SectionProgressBar.State.PAUSE);
        // The totals are pushed before endSection, so callbacks triggered by ending the section
        // read the new tops.
        mShortVideoRecorder.endSection();
        // Clearing the flag lets the next play tap begin a new section.
        mSectionBegan = false;
    }

    private void updateRecordingBtns(boolean recording) {
        if (recording) {
            videoPlay.setImageResource(R.drawable.ic_video_pause_btn);
            videoNext.setVisibility(View.GONE);
            videoToolsLin.setVisibility(View.GONE);
            videoMeiyan.setVisibility(View.GONE);
            llSpeed.setVisibility(View.GONE);

            videoDelete.setVisibility(View.GONE);
            videoXiangce.setVisibility(View.GONE);
        } else {
            videoPlay.setImageResource(R.drawable.ic_video_start_btn);
            videoToolsLin.setVisibility(View.VISIBLE);
            videoMeiyan.setVisibility(View.VISIBLE);
            llSpeed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShortVideoRecorder.resume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes an open section so its totals are recorded before the recorder pauses.
        if (isRecording) {
            stopRecord();
        }
        // Cleared even when nothing was recording, so a section begun but not yet confirmed by
        // onRecordStarted does not block the next start.
        mSectionBegan = false;
        mShortVideoRecorder.pause();
        updateRecordingBtns(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder created in initVideo; it must not be used after this.
        mShortVideoRecorder.destroy();
    }
}
