/*
 * Copies one asset folder, recursively, onto external app storage in the background and reports
 * start and finish through a weakly held callback. onPreExecute and onPostExecute run on the main
 * thread; doInBackground does the copying. If the callback has been collected, the copy is
 * skipped, doInBackground returns false and no callbacks fire. Only the first execute argument is
 * used.
 */
package com.app.ailebo.base.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * 把 assets 里的特效资源目录复制到 getExternalFilesDir("assets") 下（美颜插件从那里读）。
 * execute(目录名)；开始和结束时通知 ILoadResourcesCallback，结束时给出是否成功。
 */
public class LoadResourcesTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Held weakly so a running task does not keep the callback's owner alive; each phase looks it
     * up again and skips its work if it is gone.
     */
    private final WeakReference<ILoadResourcesCallback> mCallback;

    public LoadResourcesTask(ILoadResourcesCallback callback) {
        mCallback = new WeakReference<>(callback);
    }

    @Override
    protected void onPreExecute() {
        ILoadResourcesCallback callback = mCallback.get();
        if (callback != null) {
            callback.onStartTask();
        }
    }

    @Override
    protected Boolean doInBackground(String... folders) {
        ILoadResourcesCallback callback = mCallback.get();
        if (callback == null || folders.length == 0) {
            return false;
        }
        Context context = callback.getContext();
        // getExternalFilesDir can return null, for example when external storage is unavailable,
        // and then the task reports failure.
        File dst = context.getExternalFilesDir("assets");
        if (dst == null) {
            return false;
        }
        try {
            // Files keep their relative asset path under dst, so an asset at "dir/sub/x.bin" lands
            // at dst/dir/sub/x.bin.
            copyAssets(context.getAssets(), folders[0], dst);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        ILoadResourcesCallback callback = mCallback.get();
        if (callback != null) {
            callback.onEndTask(result);
        }
    }

    private static void copyAssets(AssetManager assets, String path, File dstRoot) throws IOException {
        String[] children = assets.list(path);
        // list returns an empty array for a plain file, so a path without children is copied as a
        // file.
        if (children == null || children.length == 0) {
            File out = new File(dstRoot, path);
            File parent = out.getParentFile();
            // Parent folders are created on demand; if that fails, the IOException propagates and
            // the task returns false. An existing file is overwritten because FileOutputStream
            // truncates it.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            // try-with-resources closes both streams even when the copy fails partway; such a
            // failure leaves a partial file behind.
            try (InputStream in = assets.open(path); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            }
            return;
        }
        for (String child : children) {
            copyAssets(assets, path + File.separator + child, dstRoot);
        }
    }

    public interface ILoadResourcesCallback {
        Context getContext();

        void onStartTask();

        void onEndTask(boolean result);
    }
}
