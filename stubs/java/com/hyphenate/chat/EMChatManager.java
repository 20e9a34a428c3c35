package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate chat SDK's EMChatManager: the message side of the in-process chat
 * service. Each listener belongs to the user signed in when it was (last) added — one screen,
 * one "device". A sent message gets its status callback's onSuccess, then, on the main thread,
 * goes to every listener added in this process whose user is not the sender (the sender does
 * not receive its own message; one the backend sends on a user's behalf through the service's
 * server side, sendMessageFromServer, reaches the sender's listeners too): text to
 * onMessageReceived, commands to onCmdMessageReceived.
 * Text messages are kept in the conversation of the receiver id (a room id for room messages).
 */
public class EMChatManager {
    private final EMClient mClient;
    private final Map<EMMessageListener, String> mListeners = new LinkedHashMap<>();
    private final Map<String, EMConversation> mConversations = new HashMap<>();

    EMChatManager(EMClient client) {
        mClient = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        synchronized (mClient) {
            mListeners.put(listener, mClient.getCurrentUser());
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        synchronized (mClient) {
            mListeners.remove(listener);
        }
    }

    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (mClient) {
            EMConversation conversation = mConversations.get(id);
            if (conversation == null && createIfNotExists && id != null) {
                conversation = new EMConversation(id);
                mConversations.put(id, conversation);
            }
            return conversation;
        }
    }

    public void sendMessage(EMMessage message) {
        send(message, false);
    }

    /** not the SDK's: the chat service's server side, as the app's backend sends into a room */
    public void sendMessageFromServer(EMMessage message) {
        send(message, true);
    }

    private void send(final EMMessage message, final boolean toSender) {
        final EMCallBack callback = message.getMessageStatusCallback();
        synchronized (mClient) {
            if (message.getFrom() == null) {
                message.setFrom(mClient.getCurrentUser());
            }
            if (message.getFrom() == null) {
                fail(callback, EMError.USER_NOT_LOGIN, "not logged in");
                return;
            }
            if (TextUtils.isEmpty(message.getTo()) || message.getBody() == null) {
                fail(callback, EMError.MESSAGE_INVALID, "message has no receiver or body");
                return;
            }
            if (message.getType() == EMMessage.Type.TXT) {
                getConversation(message.getTo(), EMConversation.EMConversationType.ChatRoom, true).add(message);
            }
        }
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
                for (EMMessageListener listener : receivers(message.getFrom(), toSender)) {
                    List<EMMessage> messages = new ArrayList<>(Collections.singletonList(message));
                    if (message.getType() == EMMessage.Type.CMD) {
                        listener.onCmdMessageReceived(messages);
                    } else {
                        listener.onMessageReceived(messages);
                    }
                }
            }
        });
    }

    private List<EMMessageListener> receivers(String sender, boolean toSender) {
        List<EMMessageListener> receivers = new ArrayList<>();
        synchronized (mClient) {
            for (Map.Entry<EMMessageListener, String> e : mListeners.entrySet()) {
                if (toSender || !sender.equals(e.getValue())) {
                    receivers.add(e.getKey());
                }
            }
        }
        return receivers;
    }

    private static void fail(final EMCallBack callback, final int code, final String error) {
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }
}
