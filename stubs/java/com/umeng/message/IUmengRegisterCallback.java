/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry here serves: told the
 * device token after PushAgent.register. Own code, written from the app's calls.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
