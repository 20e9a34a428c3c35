/*
 * Only text and command types exist here, where the SDK also has image, voice, video, location and
 * file messages. The message id is built locally from the creation time in milliseconds, a hyphen
 * and a counter that starts at 1 in each process.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Hyphenate chat SDK's EMMessage: a text or command message with a body,
 * sender, receiver (a user or room id), chat type and attributes. A message made here is from
 * the user signed in at that moment.
 */
public class EMMessage {
    public enum Type {
        TXT,
        CMD
    }

    public enum ChatType {
        Chat,
        GroupChat,
        ChatRoom
    }

    private static final AtomicLong SEQ = new AtomicLong();

    private final Type mType;
    private final String mMsgId;
    private final long mMsgTime;
    private final Map<String, Object> mAttributes = new HashMap<>();
    private EMMessageBody mBody;
    private String mFrom;
    private String mTo;
    private ChatType mChatType = ChatType.Chat;
    private EMCallBack mStatusCallback;

    private EMMessage(Type type) {
        mType = type;
        mMsgTime = System.currentTimeMillis();
        mMsgId = mMsgTime + "-" + SEQ.incrementAndGet();
        mFrom = EMClient.getInstance().getCurrentUser();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(username);
        return message;
    }

    public Type getType() {
        return mType;
    }

    public void addBody(EMMessageBody body) {
        mBody = body;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public void setAttribute(String key, String value) {
        mAttributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        mAttributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        mAttributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object v = attribute(key);
        return String.valueOf(v);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = mAttributes.get(key);
        return v == null ? defaultValue : String.valueOf(v);
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object v = attribute(key);
        if (v instanceof Integer) {
            return (Integer) v;
        }
        try {
            return Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + key + " is not an int");
        }
    }

    public int getIntAttribute(String key, int defaultValue) {
        try {
            return mAttributes.containsKey(key) ? getIntAttribute(key) : defaultValue;
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object v = mAttributes.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    /**
     * This stub only ever calls onSuccess or onError on this callback, never onProgress.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        mStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return mStatusCallback;
    }

    private Object attribute(String key) throws HyphenateException {
        Object v = mAttributes.get(key);
        if (v == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + key + " not found");
        }
        return v;
    }

    @Override
    public String toString() {
        return "msg{from:" + mFrom + ", to:" + mTo + ", type:" + mType + ", chat:" + mChatType
                + ", body:" + mBody + ", attributes:" + mAttributes + "}";
    }
}
