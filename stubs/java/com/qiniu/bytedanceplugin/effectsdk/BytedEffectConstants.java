package com.qiniu.bytedanceplugin.effectsdk;

/** Stand-in for the ByteDance effect SDK's BytedEffectConstants: the constants the code names. */
public class BytedEffectConstants {
    public enum Rotation {
        CLOCKWISE_ROTATE_0,
        CLOCKWISE_ROTATE_90,
        CLOCKWISE_ROTATE_180,
        CLOCKWISE_ROTATE_270
    }

    public enum ComposerMode {
        SHARE
    }

    public enum IntensityType {
        Filter
    }
}
