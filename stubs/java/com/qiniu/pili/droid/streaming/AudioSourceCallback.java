package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

/** Stand-in for PLDroidMediaStreaming's AudioSourceCallback (the stand-in records no sound). */
public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer srcBuffer, int size, long tsInNanoTime, boolean isEof);
}
