package com.hyphenate;

/** Stand-in for the Hyphenate chat SDK's EMCallBack (called on the main thread). */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
