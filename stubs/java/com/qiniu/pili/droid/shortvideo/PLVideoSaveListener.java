package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLVideoSaveListener (called on the main thread). */
public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
