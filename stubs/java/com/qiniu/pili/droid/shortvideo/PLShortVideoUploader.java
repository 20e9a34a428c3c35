package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/**
 * Stand-in for PLShortVideo's PLShortVideoUploader. The app sets it up but never starts an
 * upload (it uploads through the Qiniu storage client), so it only keeps its listeners.
 */
public class PLShortVideoUploader {
    private PLUploadProgressListener mProgressListener;
    private PLUploadResultListener mResultListener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        mProgressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        mResultListener = listener;
    }
}
