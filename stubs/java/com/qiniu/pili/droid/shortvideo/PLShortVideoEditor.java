package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

import java.util.Collections;

/**
 * Stand-in for PLShortVideo's PLShortVideoEditor (the short-video SDK is served by no registry):
 * save() copies the source file to the destination without drawing the watermark or filter,
 * deletes the source unless it is to be kept, and tells the save listener on the main thread.
 */
public class PLShortVideoEditor {
    private PLVideoEditSetting mSetting;
    private PLVideoSaveListener mSaveListener;

    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
        mSetting = setting;
    }

    public void setVideoEditSetting(PLVideoEditSetting setting) {
        mSetting = setting;
    }

    public void updateSaveWatermark(PLWatermarkSetting watermark) {
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        mSaveListener = listener;
    }

    public void save(PLVideoFilterListener filter) {
        FileJob.post(Collections.singletonList(mSetting.getSourceFilepath()), mSetting.getDestFilepath(),
                !mSetting.isKeepOriginFile(), mSaveListener);
    }
}
