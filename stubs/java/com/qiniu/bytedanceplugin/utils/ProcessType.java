package com.qiniu.bytedanceplugin.utils;

/** Stand-in for the effect plugin's ProcessType: the steps TextureTransformer applies. */
public enum ProcessType {
    ROTATE_90,
    ROTATE_180,
    ROTATE_270,
    FLIPPED_HORIZONTAL,
    FLIPPED_VERTICAL
}
