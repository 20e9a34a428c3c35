package com.pili.pldroid.player;

/**
 * Stand-in for PLDroidPlayer's PLOnInfoListener. The stand-in player reports what = 3 (first
 * frame rendered) and what = 10004 (a frame rendered; extra = position in ms).
 */
public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
