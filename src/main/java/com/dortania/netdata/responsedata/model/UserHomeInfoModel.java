/*
 * Plain data holder; Lombok generates accessors, equals, hashCode and toString for every field.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class UserHomeInfoModel {
    private String title_name;//头衔
    private String nickname;
    private String cover_url;
    private String video_url;
    private String create_time;
    private String zan_zan_zan_number;
    /**
     * Lombok generates isZanZanZan() and setZanZanZan() for this boolean.
     */
    private boolean isZanZanZan;
    private String video_id;
    private String user_id;
    private String user_icon;
    private String praise_num;//帖子点赞数
}
