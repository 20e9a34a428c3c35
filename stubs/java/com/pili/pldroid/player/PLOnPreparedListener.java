package com.pili.pldroid.player;

/** Stand-in for PLDroidPlayer's PLOnPreparedListener: told when a source is opened. */
public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
