package com.qiniu.pili.droid.streaming;

/** Stand-in for PLDroidMediaStreaming's StreamingState: the states the anchor screen handles. */
public enum StreamingState {
    READY,
    CONNECTING,
    STREAMING,
    SHUTDOWN,
    IOERROR,
    OPEN_CAMERA_FAIL,
    DISCONNECTED,
    TORCH_INFO
}
