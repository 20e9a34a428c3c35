package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.util.Collections;

/**
 * Stand-in for PLShortVideo's PLShortVideoTranscoder: transcode() copies the source file to the
 * destination unchanged (size and bitrate are not applied) and tells the listener on the main
 * thread.
 */
public class PLShortVideoTranscoder {
    private final String mSrc;
    private final String mDst;
    private Runnable mJob;
    private PLVideoSaveListener mListener;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        mSrc = srcFilePath;
        mDst = dstFilePath;
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        mListener = listener;
        mJob = FileJob.post(Collections.singletonList(mSrc), mDst, false, listener);
        return true;
    }

    public void cancelTranscode() {
        FileJob.cancel(mJob, mListener);
    }
}
