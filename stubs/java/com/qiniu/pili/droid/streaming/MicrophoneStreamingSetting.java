package com.qiniu.pili.droid.streaming;

/** Stand-in for PLDroidMediaStreaming's MicrophoneStreamingSetting (the app passes none). */
public class MicrophoneStreamingSetting {
}
