package com.pili.pldroid.player;

/** Stand-in for PLDroidPlayer's PLOnVideoSizeChangedListener. */
public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
