package com.qiniu.pili.droid.shortvideo;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Part of the PLShortVideo stand-in (no class of the SDK): the "processing" the stand-in editor,
 * trimmer and transcoder do — the inputs are copied, one after the other, into the output
 * file. Runs on the main thread and tells the listener progress, then success or failure.
 */
final class FileJob {
    static final int ERROR_NO_INPUT = -1;
    static final int ERROR_IO = -2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FileJob() {
    }

    /** Posts the job; it can be taken back with {@link #cancel} until it has run. */
    static Runnable post(final List<String> inputs, final String output, final boolean deleteInputs,
                         final PLVideoSaveListener listener) {
        Job job = new Job(inputs, output, deleteInputs, listener);
        MAIN.post(job);
        return job;
    }

    static void cancel(Runnable job, PLVideoSaveListener listener) {
        if (job instanceof Job && !((Job) job).mDone) {
            ((Job) job).mDone = true;
            MAIN.removeCallbacks(job);
            if (listener != null) {
                listener.onSaveVideoCanceled();
            }
        }
    }

    private static final class Job implements Runnable {
        private final List<String> mInputs;
        private final String mOutput;
        private final boolean mDeleteInputs;
        private final PLVideoSaveListener mListener;
        private boolean mDone;

        Job(List<String> inputs, String output, boolean deleteInputs, PLVideoSaveListener listener) {
            mInputs = inputs;
            mOutput = output;
            mDeleteInputs = deleteInputs;
            mListener = listener;
        }

        @Override
        public void run() {
            if (mDone) {
                return;
            }
            mDone = true;
            int code = write(mInputs, mOutput);
            if (mListener == null) {
                return;
            }
            if (code != 0) {
                mListener.onSaveVideoFailed(code);
                return;
            }
            if (mDeleteInputs) {
                for (String in : mInputs) {
                    new File(in).delete();
                }
            }
            mListener.onProgressUpdate(1f);
            mListener.onSaveVideoSuccess(mOutput);
        }
    }

    private static int write(List<String> inputs, String output) {
        if (inputs.isEmpty() || output == null) {
            return ERROR_NO_INPUT;
        }
        for (String in : inputs) {
            if (in == null || !new File(in).isFile()) {
                return ERROR_NO_INPUT;
            }
        }
        File out = new File(output);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        byte[] buf = new byte[8192];
        try (OutputStream os = new FileOutputStream(out)) {
            for (String in : inputs) {
                try (InputStream is = new FileInputStream(in)) {
                    int n;
                    while ((n = is.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            return ERROR_IO;
        }
        return 0;
    }
}
