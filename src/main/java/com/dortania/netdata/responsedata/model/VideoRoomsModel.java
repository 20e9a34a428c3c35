/*
 * Holds one video room record as a serializable bean with seventeen package-private string fields
 * plus an ads flag and a link. Lombok supplies the getters, equals, hashCode and toString, while
 * each hand-written setter simply assigns its field, so it matches what Lombok would generate.
 */
package com.dortania.netdata.responsedata.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Because equals and hashCode cover all nineteen fields, changing any field after the object is
 * placed in a hash-based collection changes its hash.
 */
@Data
public class VideoRoomsModel implements Serializable {

    /**
     * These fields have no access modifier, so classes in the same package can read and write them
     * directly, bypassing the setters.
     */
    String video_id;
    String column_id;
    String user_id;
    String user_nickname;
    String user_icon;
    String title_name;
    String cover_url;
    String video_url;
    String show_limit;
    /**
     * Counts and flags are strings here, so no parsing or range check happens in this class.
     */
    String praise_num;
    String create_time;
    String fans_flag;
    String praise_flag;
    String comment_num;
    String collection_flag;
    String prelive_id;
    String prev_status;
    /**
     * Null means unset, and it stays distinct from false.
     */
    private Boolean adsFlag;
    private String href;

    /**
     * Since this setter exists, Lombok does not generate one for adsFlag; the same holds for every
     * setter below.
     */
    public void setAdsFlag(Boolean adsFlag) {
        this.adsFlag = adsFlag;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setPrev_status(String prev_status) {
        this.prev_status = prev_status;
    }

    public void setPrelive_id(String prelive_id) {
        this.prelive_id = prelive_id;
    }

    public void setCollection_flag(String collection_flag) {
        this.collection_flag = collection_flag;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setPraise_flag(String praise_flag) {
        this.praise_flag = praise_flag;
    }

    public void setFans_flag(String fans_flag) {
        this.fans_flag = fans_flag;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public void setShow_limit(String show_limit) {
        this.show_limit = show_limit;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }
}
