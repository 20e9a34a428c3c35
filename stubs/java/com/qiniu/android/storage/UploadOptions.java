/*
 * Stand-in for the Qiniu storage upload client (com.qiniu:qiniu-android-sdk), replaced as a whole
 * (see UploadManager): options of one upload; the app passes null (defaults).
 * Own code, written from the app's calls.
 */
package com.qiniu.android.storage;

public final class UploadOptions {
    /** Content-Type of the file part; null = application/octet-stream */
    final String mimeType;

    public UploadOptions(String mimeType) {
        this.mimeType = mimeType;
    }
}
