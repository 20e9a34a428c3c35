package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLRecordSetting: where and how long the recorder records. */
public class PLRecordSetting {
    private long mMaxRecordDuration = 10 * 1000;
    private boolean mRecordSpeedVariable;
    private String mVideoCacheDir;
    private String mVideoFilepath;

    public PLRecordSetting setMaxRecordDuration(long durationMs) {
        mMaxRecordDuration = durationMs;
        return this;
    }

    public long getMaxRecordDuration() {
        return mMaxRecordDuration;
    }

    public PLRecordSetting setRecordSpeedVariable(boolean variable) {
        mRecordSpeedVariable = variable;
        return this;
    }

    public boolean IsRecordSpeedVariable() {
        return mRecordSpeedVariable;
    }

    public PLRecordSetting setVideoCacheDir(String dir) {
        mVideoCacheDir = dir;
        return this;
    }

    String getVideoCacheDir() {
        return mVideoCacheDir;
    }

    public PLRecordSetting setVideoFilepath(String path) {
        mVideoFilepath = path;
        return this;
    }

    String getVideoFilepath() {
        return mVideoFilepath;
    }
}
