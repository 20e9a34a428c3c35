/*
 * Stand-in for the Qiniu storage upload client (com.qiniu:qiniu-android-sdk). The served 7.3.15
 * lacks UploadManager(Configuration, int) that the app uses, and Qiniu's cloud can't be reached
 * here, so put() uploads to the backend stand-in instead. Own code, written from the app's calls.
 *
 * Wire format: one HTTP POST to System.getProperty("ailebo.server") + "/upload", body
 * multipart/form-data (as Qiniu's form upload) with the fields
 *     token  the upload token (update_cert) the app got from the backend
 *     key    the file's key (left out when null)
 *     file   the file's bytes (filename = the file's name, Content-Type from UploadOptions or
 *            application/octet-stream)
 * The server stores the file under the key and serves it back at /files/<key>. The reply body (JSON
 * when it is JSON) goes to UpCompletionHandler.complete with a ResponseInfo holding the HTTP status;
 * isOK() only for 200. No server set, no token, a missing file or a broken connection give a failed
 * ResponseInfo (negative statusCode) without a request. complete() runs on the main thread.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    public static final String SERVER_PROPERTY = "ailebo.server";

    private final OkHttpClient mClient;
    private final ExecutorService mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** concurrentTaskCount: how many uploads run at the same time */
    public UploadManager(Configuration config, int concurrentTaskCount) {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
        mExecutor = Executors.newFixedThreadPool(Math.max(1, concurrentTaskCount), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "qiniu-upload");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void put(final File file, final String key, final String token, final UpCompletionHandler completionHandler,
                    final UploadOptions options) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseInfo[] info = new ResponseInfo[1];
                final JSONObject[] response = new JSONObject[1];
                upload(file, key, token, options, info, response);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.complete(key, info[0], response[0]);
                    }
                });
            }
        });
    }

    private void upload(File file, String key, String token, UploadOptions options, ResponseInfo[] info,
                        JSONObject[] response) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            info[0] = new ResponseInfo(ResponseInfo.InvalidArgument, "no upload server: system property "
                    + SERVER_PROPERTY + " is not set");
            return;
        }
        if (token == null || token.isEmpty()) {
            info[0] = new ResponseInfo(ResponseInfo.InvalidArgument, "no token");
            return;
        }
        if (file == null || !file.isFile() || !file.canRead()) {
            info[0] = new ResponseInfo(ResponseInfo.FileError, "file not readable: " + file);
            return;
        }
        String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mime), file));
        String url = server.trim().replaceAll("/+$", "") + "/upload";
        try (Response reply = mClient.newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
            String text = reply.body() != null ? reply.body().string() : "";
            try {
                response[0] = new JSONObject(text);
            } catch (JSONException e) {
                response[0] = null;
            }
            String error = null;
            if (reply.code() != 200) {
                error = response[0] != null && response[0].has("error") ? response[0].optString("error")
                        : reply.message();
            }
            info[0] = new ResponseInfo(reply.code(), error);
        } catch (IOException | IllegalArgumentException e) {
            info[0] = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
        }
    }
}
