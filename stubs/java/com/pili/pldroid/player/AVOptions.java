package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for PLDroidPlayer's AVOptions (the player SDK is served by no registry):
 * holds the integer options the app sets; the stand-in player reads "live-streaming".
 */
public class AVOptions {
    private final Map<String, Integer> mInts = new HashMap<>();

    public void setInteger(String key, int value) {
        mInts.put(key, value);
    }

    public int getInteger(String key, int def) {
        Integer v = mInts.get(key);
        return v == null ? def : v;
    }
}
