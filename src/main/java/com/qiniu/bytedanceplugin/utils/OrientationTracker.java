/*
 * Tracks device orientation through one static sensor listener and reports it snapped to 0, 90,
 * 180 or 270 degrees, either as a number or as an effect-SDK rotation constant. The value changes
 * only after start. Until then, and on devices that cannot report orientation, it stays at its
 * last setting, initially 0.
 */
package com.qiniu.bytedanceplugin.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.qiniu.bytedanceplugin.effectsdk.BytedEffectConstants;

public class OrientationTracker {
    private static OrientationEventListener orientationListener;
    private static int rotationDegrees;

    public static BytedEffectConstants.Rotation getRotation() {
        switch (rotationDegrees) {
            case 90:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_90;
            case 180:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_180;
            case 270:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_270;
            default:
                return BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
        }
    }

    public static int getRotationDegrees() {
        return rotationDegrees;
    }

    /**
     * Disables and clears the listener so a later start creates a new one; rotationDegrees keeps
     * its last value.
     */
    public static void stop() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        orientationListener = null;
    }

    public static void start(Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // -1 marks an unknown orientation; returning here keeps the last rounded
                    // value.
                    if (orientation == -1) {
                        return;
                    }

                    // 四舍五入
                    int rotation = ((orientation + 45) / 90 * 90) % 360;
                    // Adding 45 before integer division rounds to the nearest multiple of 90: 44
                    // gives 0, 46 gives 90, and 350 gives 360, which the modulo turns back into 0.
                    if (rotation == rotationDegrees) {
                        return;
                    }
                    rotationDegrees = rotation;
                }
            };

            // When orientation cannot be detected the listener is discarded, so a later start call
            // tries again.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            } else {
                orientationListener = null;
            }
        }
    }
}
