package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PLShortVideo's PLShortVideoRecorder (the short-video SDK is served by no registry):
 * a camera that films nothing. resume() makes it ready; a section lasts from beginSection() to
 * endSection() on the main looper's clock and is written as a small file in the cache folder;
 * reaching the maximum duration reports onRecordCompleted; concatSections() joins the section
 * files into the record setting's video file. The state listener is called on the main thread.
 */
public class PLShortVideoRecorder {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private PLRecordStateListener mListener;
    private PLRecordSetting mRecordSetting;
    private PLCameraSetting.CAMERA_FACING_ID mFacing = PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    private boolean mPrepared;
    private boolean mReady;
    private boolean mRecording;
    private boolean mFlashEnabled;
    private boolean mMuted;
    private double mSpeed = 1;
    private String mMusicFile;
    private long mSectionStart;
    private final List<String> mSectionFiles = new ArrayList<>();
    private final List<Long> mSectionDurations = new ArrayList<>();

    public void setRecordStateListener(PLRecordStateListener listener) {
        mListener = listener;
    }

    /**
     * The preview, microphone, encoding and beauty arguments are ignored in this stub, whereas the
     * SDK uses them to open the camera and encoder; only the facing and the record setting are
     * kept.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting videoEncode, PLAudioEncodeSetting audioEncode,
                        PLFaceBeautySetting faceBeauty, PLRecordSetting record) {
        if (camera != null) {
            mFacing = camera.getCameraId();
        }
        mRecordSetting = record != null ? record : new PLRecordSetting();
        mPrepared = true;
    }

    public void resume() {
        if (mPrepared && !mReady) {
            mReady = true;
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onReady();
                }
            });
        }
    }

    public void pause() {
        endSection();
        mReady = false;
    }

    public void destroy() {
        pause();
        mMain.removeCallbacksAndMessages(null);
        for (String f : mSectionFiles) {
            new File(f).delete();
        }
        mSectionFiles.clear();
        mSectionDurations.clear();
        mListener = null;
    }

    public void setRecordSpeed(double speed) {
        mSpeed = speed;
    }

    /**
     * This stub does nothing here, whereas the SDK focuses the camera on the given point.
     */
    public void manualFocus(int indicatorWidth, int indicatorHeight, int focusPosX, int focusPosY) {
    }

    /**
     * Flash support comes from the facing alone in this stub, whereas the SDK asks the opened
     * camera.
     */
    public boolean isFlashSupport() {
        return mFacing == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

    public boolean setFlashEnabled(boolean enabled) {
        if (!isFlashSupport()) {
            return false;
        }
        mFlashEnabled = enabled;
        return true;
    }

    public void switchCamera() {
        mFacing = mFacing == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        mFlashEnabled = false;
    }

    public void mute(boolean mute) {
        mMuted = mute;
    }

    public void setMusicFile(String path) {
        mMusicFile = path;
    }

    /**
     * This stub does nothing here, whereas the SDK applies the new beauty levels to the preview
     * and the recording.
     */
    public void updateFaceBeautySetting(PLFaceBeautySetting setting) {
    }

    public boolean beginSection() {
        long left = mRecordSetting == null ? 0 : mRecordSetting.getMaxRecordDuration() - totalDuration();
        if (!mReady || mRecording || left <= 0) {
            return false;
        }
        mRecording = true;
        mSectionStart = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRecordStarted();
            }
        });
        mMain.postDelayed(mMaxReached, left);
        return true;
    }

    public boolean endSection() {
        if (!mRecording) {
            return false;
        }
        mRecording = false;
        mMain.removeCallbacks(mMaxReached);
        long left = mRecordSetting.getMaxRecordDuration() - totalDuration();
        final long duration = Math.min(SystemClock.uptimeMillis() - mSectionStart, left);
        File file = writeSection(duration);
        if (file == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError(FileJob.ERROR_IO);
                }
            });
            return false;
        }
        mSectionFiles.add(file.getPath());
        mSectionDurations.add(duration);
        final long total = totalDuration();
        final int count = mSectionFiles.size();
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onRecordStopped();
                mListener.onSectionIncreased(duration, total, count);
            }
        });
        return true;
    }

    public boolean deleteLastSection() {
        if (mRecording || mSectionFiles.isEmpty()) {
            return false;
        }
        int last = mSectionFiles.size() - 1;
        new File(mSectionFiles.remove(last)).delete();
        final long duration = mSectionDurations.remove(last);
        final long total = totalDuration();
        final int count = mSectionFiles.size();
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onSectionDecreased(duration, total, count);
            }
        });
        return true;
    }

    public void concatSections(PLVideoSaveListener listener) {
        FileJob.post(new ArrayList<>(mSectionFiles), mRecordSetting == null ? null : mRecordSetting.getVideoFilepath(),
                false, listener);
    }

    private long totalDuration() {
        long total = 0;
        for (long d : mSectionDurations) {
            total += d;
        }
        return total;
    }

    /** A small file that says what was "filmed". */
    private File writeSection(long duration) {
        String dir = mRecordSetting.getVideoCacheDir();
        if (dir == null && mRecordSetting.getVideoFilepath() != null) {
            dir = new File(mRecordSetting.getVideoFilepath()).getParent();
        }
        if (dir == null) {
            return null;
        }
        File folder = new File(dir);
        folder.mkdirs();
        String text = "stand-in recording section " + (mSectionFiles.size() + 1) + ": " + duration + " ms, "
                + mFacing + ", speed " + mSpeed + (mFlashEnabled ? ", flash" : "") + (mMuted ? ", muted" : "")
                + (mMusicFile != null ? ", music " + mMusicFile : "") + "\n";
        try {
            File file = File.createTempFile("section", ".mp4", folder);
            try (OutputStream os = new FileOutputStream(file)) {
                os.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    private void post(final Runnable call) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    call.run();
                }
            }
        });
    }

    private final Runnable mMaxReached = new Runnable() {
        @Override
        public void run() {
            if (!mRecording) {
                return;
            }
            if (mListener != null) {
                mListener.onRecordCompleted();
            }
            endSection();
        }
    };
}
