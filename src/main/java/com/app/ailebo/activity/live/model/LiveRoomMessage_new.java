/*
 * Holds a message text plus the nickname, level, id and flag values that go with it. Lombok @Data
 * generates getters, setters, equals, hashCode and toString, and adds no constructor because one
 * is written here, so every instance needs all ten values.
 */
package com.app.ailebo.activity.live.model;

import lombok.Data;

//直播间聊天消息实体
@Data
public class LiveRoomMessage_new {
    String nickname;
    String head_url;
    String level;
    String msg;
    int isHost;
    String type;
    String user_id;
    String source;
    Boolean assistantFlag;
    String fanFlag;


    public LiveRoomMessage_new(String nickname, String head_url, String level, String msg, int isHost, String type, String user_id, String source, Boolean assistantFlag, String fanFlag) {
        this.nickname = nickname;
        this.head_url = head_url;
        this.level = level;
        this.msg = msg;
        this.isHost = isHost;
        this.type = type;
        this.user_id = user_id;
        this.source = source;
        this.assistantFlag = assistantFlag;
        this.fanFlag = fanFlag;
    }
}
