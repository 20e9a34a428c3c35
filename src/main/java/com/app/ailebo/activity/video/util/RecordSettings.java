/*
 * Holds the recording speed multipliers and chooses which camera to record with.
 */
package com.app.ailebo.activity.video.util;

import android.hardware.Camera;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;

/**
 * 录制参数
 */
public class RecordSettings {
    /**
     * 拍摄倍数，下标依次对应 极慢、慢、标准、快、极快 五个按钮（见 VideoActivity.onSpeedClicked），
     * 下标 2 为正常速度
     */
    public static final double[] RECORD_SPEED_ARRAY = {0.5, 0.75, 1, 1.5, 2};

    /**
     * 有前置摄像头时用前置，否则用后置
     */
    public static PLCameraSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Checks each camera and returns front as soon as one faces front; with no cameras, or
        // only rear ones, the loop ends and back is returned.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            }
        }
        return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }
}
