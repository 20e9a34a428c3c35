/*
 * Stand-in for the Qiniu storage upload client (com.qiniu:qiniu-android-sdk), replaced as a whole
 * (see UploadManager): told the outcome of UploadManager.put on the main thread; response is the
 * server's JSON reply, or null when there is none. Own code, written from the app's calls.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
