package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/** Stand-in for PLShortVideo's PLVideoEncodeSetting: kept settings, nothing is encoded. */
public class PLVideoEncodeSetting {
    private boolean mConstFrameRate;

    public PLVideoEncodeSetting(Context context) {
    }

    /**
     * This and the next three setters drop their argument here, whereas the SDK applies them when
     * encoding.
     */
    public PLVideoEncodeSetting setPreferredEncodingSize(int width, int height) {
        return this;
    }

    public PLVideoEncodeSetting setEncodingBitrate(int bitrate) {
        return this;
    }

    public PLVideoEncodeSetting setEncodingFps(int fps) {
        return this;
    }

    public PLVideoEncodeSetting setHWCodecEnabled(boolean enabled) {
        return this;
    }

    public PLVideoEncodeSetting setConstFrameRateEnabled(boolean enabled) {
        mConstFrameRate = enabled;
        return this;
    }

    public boolean IsConstFrameRateEnabled() {
        return mConstFrameRate;
    }
}
