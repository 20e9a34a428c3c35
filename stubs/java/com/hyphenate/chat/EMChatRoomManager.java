/*
 * Rooms here are only a map of ids to EMChatRoom, and membership is not kept. A join or leave
 * therefore reaches every other user's room listener in this process, whatever room that user is
 * in, where the SDK tells only the members of that room.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate chat SDK's EMChatRoomManager: the rooms of the in-process chat
 * service. Any room id can be joined (the room is made on first join). Joining and leaving are
 * told, on the main thread, to the room listeners of the other users in this process
 * (onMemberJoined / onMemberExited), as {@link EMChatManager} does with messages.
 */
public class EMChatRoomManager {
    private final EMClient mClient;
    private final Map<EMChatRoomChangeListener, String> mListeners = new LinkedHashMap<>();
    private final Map<String, EMChatRoom> mRooms = new HashMap<>();

    EMChatRoomManager(EMClient client) {
        mClient = client;
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        synchronized (mClient) {
            mListeners.put(listener, mClient.getCurrentUser());
        }
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        synchronized (mClient) {
            mListeners.remove(listener);
        }
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        if (TextUtils.isEmpty(roomId)) {
            EMClient.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(EMError.CHATROOM_INVALID_ID, "invalid chat room id");
                    }
                }
            });
            return;
        }
        final EMChatRoom room;
        final String user;
        synchronized (mClient) {
            EMChatRoom known = mRooms.get(roomId);
            if (known == null) {
                known = new EMChatRoom(roomId);
                mRooms.put(roomId, known);
            }
            room = known;
            user = mClient.getCurrentUser();
        }
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(room);
                }
                // A join made while signed out still succeeds, but no listener is told of it.
                if (user != null) {
                    for (EMChatRoomChangeListener l : others(user)) {
                        l.onMemberJoined(roomId, user);
                    }
                }
            }
        });
    }

    public void leaveChatRoom(final String roomId) {
        final String user;
        synchronized (mClient) {
            if (roomId == null || !mRooms.containsKey(roomId)) {
                return;
            }
            user = mClient.getCurrentUser();
        }
        if (user == null) {
            return;
        }
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                for (EMChatRoomChangeListener l : others(user)) {
                    l.onMemberExited(roomId, roomId, user);
                }
            }
        });
    }

    private List<EMChatRoomChangeListener> others(String user) {
        List<EMChatRoomChangeListener> others = new ArrayList<>();
        synchronized (mClient) {
            for (Map.Entry<EMChatRoomChangeListener, String> e : mListeners.entrySet()) {
                if (!user.equals(e.getValue())) {
                    others.add(e.getKey());
                }
            }
        }
        return others;
    }
}
