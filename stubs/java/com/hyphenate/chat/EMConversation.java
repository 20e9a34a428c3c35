package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate chat SDK's EMConversation: the text messages of one room (or chat)
 * kept in memory by the in-process chat service, sent and received alike.
 */
public class EMConversation {
    public enum EMConversationType {
        Chat,
        GroupChat,
        ChatRoom
    }

    private final String mId;
    private final List<EMMessage> mMessages = new ArrayList<>();

    EMConversation(String id) {
        mId = id;
    }

    public String conversationId() {
        return mId;
    }

    public List<EMMessage> getAllMessages() {
        synchronized (mMessages) {
            return new ArrayList<>(mMessages);
        }
    }

    public void removeMessage(String msgId) {
        synchronized (mMessages) {
            for (int i = mMessages.size() - 1; i >= 0; i--) {
                if (mMessages.get(i).getMsgId().equals(msgId)) {
                    mMessages.remove(i);
                }
            }
        }
    }

    void add(EMMessage message) {
        synchronized (mMessages) {
            mMessages.add(message);
        }
    }
}
