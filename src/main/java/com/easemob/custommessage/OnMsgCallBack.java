/*
 * Callback for chatroom message sends. Subclasses must handle success; failure by default only
 * logs the id, code and text.
 */
package com.easemob.custommessage;

import android.util.Log;

import com.hyphenate.chat.EMMessage;

/**
 * 聊天室消息发送结果回调
 */
public abstract class OnMsgCallBack {

    /**
     * 发送成功
     */
    public abstract void onSuccess(EMMessage message);

    /**
     * 发送失败；messageId 为失败消息的id
     */
    public void onError(String messageId, int code, String error) {
        Log.e("OnMsgCallBack", "send failed: " + messageId + " " + code + " " + error);
    }
}
