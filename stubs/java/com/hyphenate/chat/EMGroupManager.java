package com.hyphenate.chat;

/** Stand-in for the Hyphenate chat SDK's EMGroupManager (the app uses no groups). */
public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
