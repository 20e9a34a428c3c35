package com.app.ailebo.activity.live.model;

import lombok.Data;

@Data
public class LiveRoomMessage {
    String nickname;//用户昵称
    String head_url;//用户头像
    String level;//用户等级
    String msg;//消息
    /**
     * Primitive int, so it is 0 when never set.
     */
    int isHost;//是否主播
    String type;//消息类型
    String user_id;//用户id
    String source;//用户来源
    Boolean assistantFlag;//是否是助理
    String fanFlag;//是否是粉丝
}
