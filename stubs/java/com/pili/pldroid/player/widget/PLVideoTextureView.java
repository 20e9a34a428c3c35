/*
 * Playback is only a timer on the main thread: start() posts mOpen while unprepared, mOpen calls
 * play(true), and mTick then reposts itself every TICK_MS until pause, stopPlayback or the end of
 * a non-looping video.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

/**
 * Stand-in for PLDroidPlayer's PLVideoTextureView (the player SDK is served by no registry).
 * A plain black view that decodes nothing: setVideoPath + start report, on the main thread,
 * prepared, the video size, first frame rendered (info 3) and then, every half second of its
 * own clock, a rendered frame (info 10004, extra = position in ms). A video (option
 * "live-streaming" not 1) lasts 15 s: it starts over when looping, else stops at the end.
 * An empty path reports error -2 (open failed).
 */
public class PLVideoTextureView extends FrameLayout {
    private static final int INFO_RENDERING_START = 3;
    private static final int INFO_FRAME_RENDERING = 10004;
    private static final int ERROR_OPEN_FAILED = -2;
    private static final long VIDEO_DURATION_MS = 15000;
    private static final long TICK_MS = 500;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private AVOptions mOptions;
    private String mPath;
    private boolean mLooping;
    private int mAspectRatio;
    private PLOnPreparedListener mOnPrepared;
    private PLOnInfoListener mOnInfo;
    private PLOnErrorListener mOnError;
    private PLOnVideoSizeChangedListener mOnSizeChanged;

    private boolean mWantPlay;
    private boolean mPrepared;
    private boolean mPlaying;
    private long mPositionMs;
    private long mStartedAt;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setAVOptions(AVOptions options) {
        mOptions = options;
    }

    /**
     * The ratio is only stored and never read, so unlike PLDroidPlayer the way the picture fits
     * the view never changes.
     */
    public void setDisplayAspectRatio(int ratio) {
        mAspectRatio = ratio;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        mOnPrepared = l;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        mOnInfo = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        mOnError = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        mOnSizeChanged = l;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        mPath = path;
    }

    public void start() {
        if (mPlaying) {
            return;
        }
        mWantPlay = true;
        if (TextUtils.isEmpty(mPath)) {
            mWantPlay = false;
            mMain.post(mReportError);
        } else if (!mPrepared) {
            mMain.removeCallbacks(mOpen);
            mMain.post(mOpen);
        } else {
            if (!isLive() && mPositionMs >= VIDEO_DURATION_MS) {
                mPositionMs = 0;
            }
            play(false);
        }
    }

    public void pause() {
        mWantPlay = false;
        if (mPlaying) {
            mPositionMs = getCurrentPosition();
            mPlaying = false;
            mMain.removeCallbacks(mTick);
        }
    }

    public void stopPlayback() {
        mMain.removeCallbacks(mOpen);
        mMain.removeCallbacks(mTick);
        mMain.removeCallbacks(mReportError);
        mWantPlay = false;
        mPrepared = false;
        mPlaying = false;
        mPositionMs = 0;
    }

    public void seekTo(long msec) {
        mPositionMs = Math.max(0, isLive() ? 0 : Math.min(msec, VIDEO_DURATION_MS));
        mStartedAt = SystemClock.uptimeMillis();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** Length of the video in ms; 0 for a live stream or before it is prepared. */
    public long getDuration() {
        return mPrepared && !isLive() ? VIDEO_DURATION_MS : 0;
    }

    public long getCurrentPosition() {
        if (!mPlaying) {
            return mPositionMs;
        }
        return mPositionMs + SystemClock.uptimeMillis() - mStartedAt;
    }

    private boolean isLive() {
        return mOptions != null && mOptions.getInteger("live-streaming", 0) == 1;
    }

    private void play(boolean firstFrame) {
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        if (firstFrame && mOnInfo != null) {
            mOnInfo.onInfo(INFO_RENDERING_START, 0);
        }
        mMain.removeCallbacks(mTick);
        mMain.postDelayed(mTick, TICK_MS);
    }

    private final Runnable mOpen = new Runnable() {
        @Override
        public void run() {
            mPrepared = true;
            mPositionMs = 0;
            if (mOnPrepared != null) {
                // Always reports 0 as the prepared time, where the real player reports how many
                // milliseconds opening the source took.
                mOnPrepared.onPrepared(0);
            }
            if (mOnSizeChanged != null) {
                // Always reports a fixed 720x1280 size whatever the path, unlike the real player,
                // which reports the size of the stream it opened.
                mOnSizeChanged.onVideoSizeChanged(720, 1280);
            }
            if (mWantPlay && mPrepared) {
                play(true);
            }
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            long pos = getCurrentPosition();
            boolean ended = false;
            if (!isLive() && pos >= VIDEO_DURATION_MS) {
                if (mLooping) {
                    mPositionMs = 0;
                    mStartedAt = SystemClock.uptimeMillis();
                    pos = VIDEO_DURATION_MS; // the round's last frame, then it starts over
                } else {
                    pos = VIDEO_DURATION_MS;
                    mPositionMs = pos;
                    mPlaying = false;
                    mWantPlay = false;
                    ended = true;
                }
            }
            if (mOnInfo != null) {
                mOnInfo.onInfo(INFO_FRAME_RENDERING, (int) pos);
            }
            if (!ended && mPlaying) {
                mMain.postDelayed(this, TICK_MS);
            }
        }
    };

    private final Runnable mReportError = new Runnable() {
        @Override
        public void run() {
            if (mOnError != null) {
                mOnError.onError(ERROR_OPEN_FAILED);
            }
        }
    };
}
