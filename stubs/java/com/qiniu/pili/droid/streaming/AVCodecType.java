package com.qiniu.pili.droid.streaming;

/** Stand-in for PLDroidMediaStreaming's AVCodecType (the streaming SDK is served by no registry). */
public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
