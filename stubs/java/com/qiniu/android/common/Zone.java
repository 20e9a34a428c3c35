/*
 * Stand-in for the Qiniu storage upload client (com.qiniu:qiniu-android-sdk): the served 7.3.15
 * lacks UploadManager(Configuration, int) and Qiniu's cloud can't be reached, so the whole client is
 * replaced (see UploadManager). An upload region; here only a name, the upload goes to the backend
 * stand-in whatever the region. Own code, written from the app's calls.
 */
package com.qiniu.android.common;

public abstract class Zone {
    private final String name;

    protected Zone(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
