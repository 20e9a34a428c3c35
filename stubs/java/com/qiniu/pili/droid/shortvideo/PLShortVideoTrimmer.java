package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.util.Collections;

/**
 * Stand-in for PLShortVideo's PLShortVideoTrimmer: trim() copies the whole source file to the
 * destination (the range is not cut) and tells the listener on the main thread.
 */
public class PLShortVideoTrimmer {
    public enum TRIM_MODE {
        FAST,
        ACCURATE
    }

    private final String mSrc;
    private final String mDst;
    private Runnable mJob;
    private PLVideoSaveListener mListener;

    public PLShortVideoTrimmer(Context context, String srcFilePath, String dstFilePath) {
        mSrc = srcFilePath;
        mDst = dstFilePath;
    }

    /** The source's length as the platform reads it; 0 when it can't tell. */
    public long getSrcDurationMs() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mSrc);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void trim(long beginMs, long endMs, TRIM_MODE mode, PLVideoSaveListener listener) {
        mListener = listener;
        mJob = FileJob.post(Collections.singletonList(mSrc), mDst, false, listener);
    }

    public void cancelTrim() {
        FileJob.cancel(mJob, mListener);
    }

    public void destroy() {
        cancelTrim();
    }
}
