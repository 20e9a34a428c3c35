/*
 * Lombok-generated accessors, equals, hashCode and toString; unlike PingLunMessageLstModel, it is
 * not Serializable.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 描述 点赞通知列表
 */
@Data
public class PraiseMessageLstModel {
    private String nickname;
    private String title_name;
    private String cover_url;
    private String video_url;
    private String icon;
    private String create_time;
}
