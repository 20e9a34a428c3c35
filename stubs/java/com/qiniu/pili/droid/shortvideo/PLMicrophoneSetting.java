package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLMicrophoneSetting (the stand-in records no sound). */
public class PLMicrophoneSetting {
    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        return this;
    }
}
