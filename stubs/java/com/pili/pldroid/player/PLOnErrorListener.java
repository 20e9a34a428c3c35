package com.pili.pldroid.player;

/** Stand-in for PLDroidPlayer's PLOnErrorListener: told when a source can't be played. */
public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
