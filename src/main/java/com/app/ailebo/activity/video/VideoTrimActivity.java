/*
 * Lets the user pick a video from a system chooser, then choose a start and an end with two seek
 * bars whose progress is in milliseconds, with the span capped at 30 seconds. The chooser opens
 * right away in onCreate and again from the choose button. Each successful pick creates a new
 * PLShortVideoTrimmer writing to a timestamped file, resets both bars, and starts looping
 * playback. Next trims the range asynchronously; as the PLVideoSaveListener, this activity hides
 * the loading dialog on the UI thread and opens PlaybackActivity with the trimmed file.
 */
package com.app.ailebo.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.util.Config;
import com.app.ailebo.activity.video.util.GetPathFromUri;
import com.dortania.common.util.ToastUtil;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.util.Locale;

/**
 * 录制界面“相册”进入：从相册选一个视频，拖动起止位置截取一段（最长与录制相同 30 秒），
 * 点“下一步”剪出这一段后进入回放界面（extra "video_path"）
 */
public class VideoTrimActivity extends BaseVideoActivity implements PLVideoSaveListener {

    //相册选视频的请求码
    private static final int REQUEST_CHOOSE_VIDEO = 1;
    //最长截取时长，与录制上限一致
    private static final long MAX_DURATION_MS = 30 * 1000;

    @BindView(R.id.state_holder)
    TextView stateHolder;

    private PLVideoTextureView mVideoView;
    private SeekBar mStartSeek;
    private SeekBar mEndSeek;
    private TextView mRangeTv;
    private TextView mNext;
    private PLShortVideoTrimmer mShortVideoTrimmer;
    private String videoPath;
    private long mDurationMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trim);
        ButterKnife.bind(this);
        // 顶部占位与状态栏等高
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stateHolder.getLayoutParams();
        // The spacer is as tall as the status bar, because BaseVideoActivity lays content under
        // the transparent bar.
        lp.height = getStatusBarHeight(this);
        stateHolder.setLayoutParams(lp);

        mVideoView = (PLVideoTextureView) findViewById(R.id.trim_video);
        mVideoView.setLooping(true);
        mStartSeek = (SeekBar) findViewById(R.id.trim_start_seek);
        mEndSeek = (SeekBar) findViewById(R.id.trim_end_seek);
        mRangeTv = (TextView) findViewById(R.id.trim_range);
        mNext = (TextView) findViewById(R.id.trim_next);
        // Stays disabled until a video is picked, so next cannot reach the trimmer while it is
        // still null.
        mNext.setEnabled(false);

        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores programmatic changes, including this listener's own setProgress calls on
                // the other bar, so the two bars do not keep correcting each other.
                if (!fromUser) {
                    return;
                }
                // 起点不超过终点，且截取长度不超过 30 秒
                if (seekBar == mStartSeek) {
                    if (progress > mEndSeek.getProgress()) {
                        mEndSeek.setProgress(progress);
                    } else if (mEndSeek.getProgress() - progress > MAX_DURATION_MS) {
                        // Example: the start is dragged to 5000 while the end is at 40000; 35000
                        // exceeds 30000, so the end is pulled to 35000. Only the start bar seeks
                        // the video, so the preview shows the clip's first frame.
                        mEndSeek.setProgress((int) (progress + MAX_DURATION_MS));
                    }
                    mVideoView.seekTo(progress);
                } else {
                    if (progress < mStartSeek.getProgress()) {
                        mStartSeek.setProgress(progress);
                    } else if (progress - mStartSeek.getProgress() > MAX_DURATION_MS) {
                        // The mirror case: with the end at 45000 and the start at 10000, the gap
                        // is 35000, so the start moves to 15000.
                        mStartSeek.setProgress((int) (progress - MAX_DURATION_MS));
                    }
                }
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        mStartSeek.setOnSeekBarChangeListener(seekListener);
        mEndSeek.setOnSeekBarChangeListener(seekListener);

        findViewById(R.id.trim_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.trim_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideo();
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取不到时长时不剪，整段进入回放
                if (mDurationMs <= 0) {
                    // With a zero duration both bars have max 0 and there is no range to cut, so
                    // the picked file goes to playback as it is.
                    toPlayback(videoPath);
                    return;
                }
                showLoading("处理中...");
                // Both bounds are in milliseconds, because each bar's max is the source duration.
                // The result arrives through the PLVideoSaveListener methods below.
                mShortVideoTrimmer.trim(mStartSeek.getProgress(), mEndSeek.getProgress(), PLShortVideoTrimmer.TRIM_MODE.FAST, VideoTrimActivity.this);
            }
        });
        chooseVideo();
    }

    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The result comes back to onActivityResult with REQUEST_CHOOSE_VIDEO.
        startActivityForResult(Intent.createChooser(intent, "请选择视频："), REQUEST_CHOOSE_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request or missing data leaves the current video, trimmer
        // and bars unchanged.
        if (requestCode != REQUEST_CHOOSE_VIDEO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The trimmer and the player here take file paths, so the returned Uri is resolved first;
        // null or empty means the Uri shape is not supported.
        String path = GetPathFromUri.getPath(this, data.getData());
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast(getContext(), "无法读取该视频");
            return;
        }
        videoPath = path;
        if (mShortVideoTrimmer != null) {
            // The trimmer from the previous pick is released before it is replaced.
            mShortVideoTrimmer.destroy();
        }
        new File(Config.VIDEO_STORAGE_DIR).mkdirs();
        // Config.VIDEO_STORAGE_DIR ends with a slash, so the concatenation names a new file inside
        // it for each pick.
        mShortVideoTrimmer = new PLShortVideoTrimmer(getContext(), videoPath, Config.VIDEO_STORAGE_DIR + "trim_" + System.currentTimeMillis() + ".mp4");
        mDurationMs = mShortVideoTrimmer.getSrcDurationMs();
        // Example: a 75 s video gives max 75000 and an initial range of 0 to 30000; a 12 s video
        // gives 0 to 12000.
        mStartSeek.setMax((int) mDurationMs);
        mEndSeek.setMax((int) mDurationMs);
        mStartSeek.setProgress(0);
        mEndSeek.setProgress((int) Math.min(mDurationMs, MAX_DURATION_MS));
        showRange();
        mVideoView.setVideoPath(videoPath);
        mVideoView.start();
        mNext.setEnabled(true);
    }

    //显示截取区间，如 00:05 - 00:20
    private void showRange() {
        mRangeTv.setText(formatTime(mStartSeek.getProgress()) + " - " + formatTime(mEndSeek.getProgress()));
    }

    private String formatTime(long ms) {
        // Truncates to whole seconds, and minutes are not wrapped into hours: 65999 ms shows
        // "01:05", and 3700 s shows "61:40".
        long s = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    private void toPlayback(String path) {
        Intent intent = new Intent();
        intent.putExtra("video_path", path);
        intent.setClass(getContext(), PlaybackActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        // The save callbacks post their UI work with runOnUiThread, so they can safely be called
        // from the trimmer's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // Playback receives the trimmed output, not the source path.
                toPlayback(filePath);
            }
        });
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ToastUtil.showToast(getContext(), "剪辑失败");
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    @Override
    public void onProgressUpdate(float percentage) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first pick the player has no path, so starting it is skipped.
        if (videoPath != null) {
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
        if (mShortVideoTrimmer != null) {
            mShortVideoTrimmer.destroy();
        }
    }
}
