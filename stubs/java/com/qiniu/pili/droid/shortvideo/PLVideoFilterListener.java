package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLVideoFilterListener (the stand-in draws no frames). */
public interface PLVideoFilterListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroy();

    int onDrawFrame(int texId, int texWidth, int texHeight, long timestampNs, float[] transformMatrix);
}
