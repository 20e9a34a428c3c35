package com.hyphenate;

/** Stand-in for the Hyphenate chat SDK's EMValueCallBack (called on the main thread). */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
