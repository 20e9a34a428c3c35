/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these package-private
 * fields.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 描述 评论列表
 */
@Data
public class PingLunModel {
    String video_id;
    String user_id;
    String nickname;
    String icon;
    String first_flag;
    String father_id;
    String order_number;
    String contents;
    String create_time;
    /**
     * Defaults to true; Lombok names its accessors isLimit() and setLimit(boolean).
     */
    boolean isLimit = true;
}
