/*
 * String keys for chat-room messaging. The first group holds command types: gift, kick, fan,
 * red-packet add and consume, and assistant grant and release. The second group holds custom
 * extension text types: praise, gift, shopping, red packet and share. A live-sign-info key closes
 * the list. All are plain public constants that callers compare against or send.
 */
package com.app.ailebo.constant;

public class CommonConst {

    // 发送群消息类型
    public static final String HX_LIVE_MSG_TEMPLATE = "live_msg_template";

    public static final String HX_CMD_TYPE_GIFT = "chatroom_gift";  //收到礼物

    public static final String HX_CMD_TYPE_KICK = "chatroom_kick";  //被踢

    /**
     * Its value follows the same "chatroom_" prefix as the gift and kick command types, though it
     * carries no inline note.
     */
    public static final String HX_CHATROOM_FAN = "chatroom_fan";

    public static final String HX_CMD_TYPE_REDPACKET_PLUS = "redpacket_plus"; //红包叠加

    public static final String HX_CMD_TYPE_REDPACKET_MINUS = "redpacket_minus"; //红包消耗


    public static final String HX_CMD_TYPE_GRANT_ASSISTANT = "control_grant_assistant"; //被授予助理

    public static final String HX_CMD_TYPE_RELEASE_ASSISTANT = "control_release_assistant";//被取消助理

    //自定义扩展消息类型
    public static final String HX_TEXT_TYPE_PRAISE = "praise";

    public static final String HX_TEXT_TYPE_GIFT = "gift";

    public static final String HX_TEXT_TYPE_SHOPING = "shoping";

    public static final String HX_TEXT_TYPE_REDPACKET = "redpacket";

    public static final String HX_TEXT_TYPE_SHARE = "share";

    public static final String LIVE_SIGN_INFO = "live_sign_info";
}
