package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLVideoEditSetting: source and destination of an edit. */
public class PLVideoEditSetting {
    private String mSourceFilepath;
    private String mDestFilepath;
    private boolean mKeepOriginFile = true;

    public PLVideoEditSetting setSourceFilepath(String path) {
        mSourceFilepath = path;
        return this;
    }

    String getSourceFilepath() {
        return mSourceFilepath;
    }

    public PLVideoEditSetting setDestFilepath(String path) {
        mDestFilepath = path;
        return this;
    }

    String getDestFilepath() {
        return mDestFilepath;
    }

    public PLVideoEditSetting setKeepOriginFile(boolean keep) {
        mKeepOriginFile = keep;
        return this;
    }

    boolean isKeepOriginFile() {
        return mKeepOriginFile;
    }
}
