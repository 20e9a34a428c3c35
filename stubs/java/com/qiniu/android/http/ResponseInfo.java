/*
 * Stand-in for the Qiniu storage upload client (com.qiniu:qiniu-android-sdk), replaced as a whole
 * (see UploadManager): the outcome of one upload. statusCode is the HTTP status of the upload
 * request, or one of the negative codes below when no request could be made or it broke off.
 * Own code, written from the app's calls.
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    /** the request broke off (connection refused, timeout, ...) */
    public static final int NetworkError = -1;
    /** the file is missing or unreadable */
    public static final int FileError = -3;
    /** no server (system property ailebo.server) or no token */
    public static final int InvalidArgument = -4;

    public final int statusCode;
    /** null when the upload succeeded */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** true only for HTTP 200 */
    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{ResponseInfo statusCode:" + statusCode + ", error:" + error + "}";
    }
}
