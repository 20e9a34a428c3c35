package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLFaceBeautySetting (levels 0..1; no effect is applied). */
public class PLFaceBeautySetting {
    private float mBeautyLevel;
    private float mWhiten;
    private float mRedden;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        mBeautyLevel = beautyLevel;
        mWhiten = whiten;
        mRedden = redden;
    }

    public void setBeautyLevel(float level) {
        mBeautyLevel = level;
    }

    public void setWhiten(float whiten) {
        mWhiten = whiten;
    }

    public void setRedden(float redden) {
        mRedden = redden;
    }
}
