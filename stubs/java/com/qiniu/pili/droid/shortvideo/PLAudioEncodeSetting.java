package com.qiniu.pili.droid.shortvideo;

/** Stand-in for PLShortVideo's PLAudioEncodeSetting (nothing is encoded). */
public class PLAudioEncodeSetting {
    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        return this;
    }
}
