package com.hyphenate.chat;

/** Stand-in for the Hyphenate chat SDK's EMChatRoom: a room of the in-process chat service. */
public class EMChatRoom {
    private final String mId;

    EMChatRoom(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mId;
    }
}
