package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLUploadProgressListener. */
public interface PLUploadProgressListener {
    void onUploadProgress(String key, double percent);
}
