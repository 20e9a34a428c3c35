/*
 * Serializable data holder whose accessors, equals, hashCode and toString come from Lombok;
 * snake_case fields yield accessors like getTitle_name.
 */
package com.dortania.netdata.responsedata.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 描述 我的评论通知
 */
@Data
public class PingLunMessageLstModel implements Serializable{
    private String nickname;
    private String title_name;
    private String cover_url;
    private String video_url;
    private String icon;
    private String contents;
    private String create_time;
    private String user_id;
    private String father_id;
    private String video_id;
    /**
     * The _last fields repeat nickname, contents and create_time as a second set.
     */
    private String nickname_last;
    private String contents_last;
    private String create_time_last;
}
