package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLCameraSetting (the short-video SDK is served by no registry). */
public class PLCameraSetting {
    public enum CAMERA_FACING_ID {
        CAMERA_FACING_BACK,
        CAMERA_FACING_FRONT,
        CAMERA_FACING_3RD
    }

    public enum CAMERA_PREVIEW_SIZE_LEVEL {
        PREVIEW_SIZE_LEVEL_720P
    }

    private CAMERA_FACING_ID mCameraId = CAMERA_FACING_ID.CAMERA_FACING_BACK;

    public PLCameraSetting setCameraId(CAMERA_FACING_ID id) {
        mCameraId = id;
        return this;
    }

    CAMERA_FACING_ID getCameraId() {
        return mCameraId;
    }

    /**
     * The level is ignored in this stub, whereas the SDK keeps it to choose the preview size.
     */
    public PLCameraSetting setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) {
        return this;
    }
}
