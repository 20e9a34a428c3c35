package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

/** Stand-in for PLShortVideo's PLUploadResultListener. */
public interface PLUploadResultListener {
    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int statusCode, String error);
}
