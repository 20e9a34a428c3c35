package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLWatermarkSetting (no watermark is drawn). */
public class PLWatermarkSetting {
    public void setResourceId(int resId) {
    }

    public void setPosition(float x, float y) {
    }

    public void setAlpha(int alpha) {
    }
}
