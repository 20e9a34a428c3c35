/*
 * Serializable record of one video room's uploader, title, media links, counters and flags for the
 * current viewer.
 */
package com.dortania.netdata.responsedata;

import java.io.Serializable;

import lombok.Data;

@Data
public class VideoRoomInfoData implements Serializable {

    String user_id;
    String nickname;
    String icon;
    /**视频名字**/
    String title_name;
    String cover_url;
    String video_url;
    /**赞数量**/
    String praise_num;
    /**阅览数量**/
    String show_num;
    /**是否关注**/
    String fans_flag;
    /**是否赞**/
    String praise_flag;
    /**评论数量**/
    String comment_num;
    /**是否收藏**/
    String collection_flag;

}
