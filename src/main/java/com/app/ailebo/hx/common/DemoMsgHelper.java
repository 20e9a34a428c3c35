/*
 * Keeps one process-wide instance that holds the current chat room id, set by init and cleared by
 * removeCustomMsgLisenter. sendMsg builds a Hyphenate chat-room text message for that id, can mark
 * it as a barrage, and reports the send result to the caller's OnMsgCallBack. The getters read
 * gift and praise extension attributes from received messages and fall back to fixed defaults.
 */
package com.app.ailebo.hx.common;

import com.easemob.custommessage.OnMsgCallBack;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * 直播间消息：向当前聊天室发文字消息，读礼物/点赞消息里带的数据
 */
public class DemoMsgHelper {

    /** 消息扩展字段 */
    public static final String MSG_KEY_BARRAGE = "is_barrage_msg";
    public static final String MSG_KEY_GIFT_ID = "gift_id";
    public static final String MSG_KEY_GIFT_NUM = "gift_num";
    public static final String MSG_KEY_PRAISE_NUM = "praise_num";

    private static DemoMsgHelper instance;

    /** 当前聊天室id，init 时设置，removeCustomMsgLisenter 时清掉 */
    private String chatroomId;

    private DemoMsgHelper() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized DemoMsgHelper getInstance() {
        if (instance == null) {
            instance = new DemoMsgHelper();
        }
        return instance;
    }

    /**
     * 进入聊天室时调用，之后的消息都发到这个聊天室
     */
    public void init(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    /**
     * 离开直播间时调用，不再向之前的聊天室发消息
     */
    public void removeCustomMsgLisenter() {
        chatroomId = null;
    }

    /**
     * 发送文字消息（content 为 LiveRoomMessage 的 json），barrageMsg 为 true 时作为弹幕发送
     */
    public void sendMsg(String content, boolean barrageMsg, final OnMsgCallBack callBack) {
        // The message goes to whatever chatroomId holds when this is called, so init must run
        // before sending.
        final EMMessage message = EMMessage.createTxtSendMessage(content, chatroomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        if (barrageMsg) {
            // The barrage attribute is set only when true; ordinary messages carry no such key.
            message.setAttribute(MSG_KEY_BARRAGE, true);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // callBack may be null, and the result is then dropped.
                if (callBack != null) {
                    callBack.onSuccess(message);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callBack != null) {
                    // Failures report the message id, so the caller can match the error to the
                    // message it sent.
                    callBack.onError(message.getMsgId(), code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /** 礼物消息里的礼物id */
    public String getMsgGiftId(EMMessage message) {
        // Missing attributes fall back to defaults: an empty gift id here, and a count of 1 for
        // the gift number and the praise number below.
        return message.getStringAttribute(MSG_KEY_GIFT_ID, "");
    }

    /** 礼物消息里的礼物数量 */
    public int getMsgGiftNum(EMMessage message) {
        return message.getIntAttribute(MSG_KEY_GIFT_NUM, 1);
    }

    /** 点赞消息里的点赞数 */
    public int getMsgPraiseNum(EMMessage message) {
        return message.getIntAttribute(MSG_KEY_PRAISE_NUM, 1);
    }
}
