package com.qiniu.pili.droid.streaming;

/** Stand-in for PLDroidMediaStreaming's WatermarkSetting (the app passes none). */
public class WatermarkSetting {
}
