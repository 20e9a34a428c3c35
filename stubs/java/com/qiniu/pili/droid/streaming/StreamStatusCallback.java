package com.qiniu.pili.droid.streaming;

/** Stand-in for PLDroidMediaStreaming's StreamStatusCallback. */
public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus status);
}
