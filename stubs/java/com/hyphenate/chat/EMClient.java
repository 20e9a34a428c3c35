/*
 * The password is never checked, the context and options of init and the flag of setDebugMode are
 * ignored, and logout ignores unbindToken and always reports EM_NO_ERROR.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

/**
 * Stand-in for the Hyphenate chat SDK's EMClient (the chat SDK is served by no registry): an
 * in-process chat service. Login accepts any non-empty user name and makes it the signed-in
 * user; messages and rooms live in memory (see {@link EMChatManager}); init() starts the service
 * afresh. Callbacks come on the main thread.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private String mCurrentUser;
    private EMChatManager mChatManager = new EMChatManager(this);
    private EMChatRoomManager mChatRoomManager = new EMChatRoomManager(this);
    private final EMGroupManager mGroupManager = new EMGroupManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        mCurrentUser = null;
        mChatManager = new EMChatManager(this);
        mChatRoomManager = new EMChatRoomManager(this);
    }

    public void setDebugMode(boolean debug) {
    }

    public void login(String username, String password, final EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
                    }
                }
            });
            return;
        }
        synchronized (this) {
            mCurrentUser = username;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public synchronized int logout(boolean unbindToken) {
        mCurrentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public synchronized boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public synchronized String getCurrentUser() {
        return mCurrentUser;
    }

    public synchronized EMChatManager chatManager() {
        return mChatManager;
    }

    public synchronized EMChatRoomManager chatroomManager() {
        return mChatRoomManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
