package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for PLDroidMediaStreaming's MediaStreamingManager (the streaming SDK is served by no
 * registry): a camera-and-push device that captures and sends nothing. States go to the state
 * listener on the main thread: resume() opens the camera -> READY; startStreaming() (resumed,
 * publish URL set) -> CONNECTING, STREAMING and one stream status; stopStreaming() and pause()
 * while streaming -> SHUTDOWN. Camera switch, beauty, mute and picture streaming are kept as
 * settings. After destroy() nothing more is reported. Callable from any thread.
 */
public class MediaStreamingManager {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private CameraStreamingSetting mCameraSetting;
    private StreamingProfile mProfile;
    private StreamingStateChangedListener mStateListener;
    private StreamingSessionListener mSessionListener;
    private StreamStatusCallback mStatusCallback;
    private AudioSourceCallback mAudioSourceCallback;

    private boolean mPrepared;
    private boolean mCameraOpen;
    private boolean mStreaming;
    private boolean mDestroyed;
    private boolean mPictureStreaming;
    private boolean mMuted;
    private String mPictureFilePath;
    private int mPictureResId;
    private CameraStreamingSetting.CAMERA_FACING_ID mFacing;

    /**
     * The context and preview are ignored in this stub, whereas the SDK draws the camera preview
     * into the GLSurfaceView.
     */
    public MediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
    }

    /**
     * The microphone and watermark settings are ignored here, whereas the SDK applies them to the
     * pushed audio and picture.
     */
    public synchronized boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting microphone,
                                        WatermarkSetting watermark, StreamingProfile profile) {
        mCameraSetting = camera;
        mProfile = profile;
        if (camera != null) {
            mFacing = camera.getCameraId() == 1
                    ? CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                    : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
        mPrepared = true;
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        mStateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        mSessionListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        mStatusCallback = callback;
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
        mAudioSourceCallback = callback;
    }

    public synchronized boolean resume() {
        if (!mPrepared || mDestroyed) {
            return false;
        }
        if (!mCameraOpen) {
            mCameraOpen = true;
            report(StreamingState.READY);
        }
        return true;
    }

    public synchronized void pause() {
        stopStreaming();
        mCameraOpen = false;
    }

    public synchronized boolean startStreaming() {
        if (mDestroyed || !mCameraOpen || mProfile == null || TextUtils.isEmpty(mProfile.getPublishUrl())) {
            return false;
        }
        if (!mStreaming) {
            mStreaming = true;
            report(StreamingState.CONNECTING);
            report(StreamingState.STREAMING);
            final StreamingProfile.StreamStatus status = new StreamingProfile.StreamStatus(
                    mPictureStreaming ? "picture" : "camera " + mFacing + (mMuted ? ", muted" : ""));
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    if (!mDestroyed && mStatusCallback != null) {
                        mStatusCallback.notifyStreamStatusChanged(status);
                    }
                }
            });
        }
        return true;
    }

    public synchronized boolean stopStreaming() {
        if (!mStreaming) {
            return false;
        }
        mStreaming = false;
        report(StreamingState.SHUTDOWN);
        return true;
    }

    public synchronized void destroy() {
        mDestroyed = true;
        mStreaming = false;
        mCameraOpen = false;
        mMain.removeCallbacksAndMessages(null);
    }

    public synchronized boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        if (mDestroyed) {
            return false;
        }
        mFacing = facingId;
        return true;
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
        if (mCameraSetting != null) {
            mCameraSetting.setFaceBeautySetting(setting);
        }
    }

    public void mute(boolean mute) {
        mMuted = mute;
    }

    public boolean isPictureStreaming() {
        return mPictureStreaming;
    }

    public void setPictureStreamingFilePath(String path) {
        mPictureFilePath = path;
    }

    public void setPictureStreamingResourceId(int resId) {
        mPictureResId = resId;
    }

    public synchronized boolean togglePictureStreaming() {
        if (!mPictureStreaming && TextUtils.isEmpty(mPictureFilePath) && mPictureResId == 0) {
            return false;
        }
        mPictureStreaming = !mPictureStreaming;
        return true;
    }

    private void report(final StreamingState state) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mStateListener != null) {
                    mStateListener.onStateChanged(state, null);
                }
            }
        });
    }
}
