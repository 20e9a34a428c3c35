package com.hyphenate.chat;

/** Stand-in for the Hyphenate chat SDK's EMOptions (the in-process service needs none). */
public class EMOptions {
    public void setAppKey(String appKey) {
    }

    public void setAutoLogin(boolean autoLogin) {
    }

    public void setAcceptInvitationAlways(boolean value) {
    }
}
