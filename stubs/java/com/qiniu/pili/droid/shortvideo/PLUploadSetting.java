package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLUploadSetting. */
public class PLUploadSetting {
}
