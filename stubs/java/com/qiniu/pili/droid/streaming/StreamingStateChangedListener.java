package com.qiniu.pili.droid.streaming;

/** Stand-in for PLDroidMediaStreaming's StreamingStateChangedListener. */
public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
