/*
 * Holds one video list entry as mutable fields, most of them strings, with Lombok generating
 * whatever accessors and object methods the class does not write itself. The hand-written setters
 * and the two boolean getters assign or return their field unchanged, so they behave like the
 * generated ones and Lombok skips generating those names.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * Lombok takes accessor names from the field names as they stand, so the getter for user_id is
 * getUser_id, and equals and hashCode compare every field.
 */
@Data
public class VideoLstModel {
    private String user_id;
    private String nickname;
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
    private String cover_url;
    private String video_url;
    private String video_id;
    private String create_time;
    private String is_sign;
    private String hot_num;
    /**
     * Wrapper type, so an unset value stays null rather than false, and the generated getter is
     * getAdsFlag, not isAdsFlag.
     */
    private Boolean adsFlag;

    public void setAdsFlag(Boolean adsFlag) {
        this.adsFlag = adsFlag;
    }
    private String href;
    private String startTime;
    private String preLiveId;
    private String prev_status;

    /**
     * For a primitive boolean, Lombok would generate this same is-prefixed name, so this method
     * takes its place without changing the class's accessors.
     */
    public boolean isPreFlag() {
        return preFlag;
    }

    public boolean isSubscribeFlag() {
        return subscribeFlag;
    }

    public void setPreFlag(boolean preFlag) {
        this.preFlag = preFlag;
    }

    /**
     * Primitive booleans default to false, so a missing value cannot be told apart from an
     * explicit false.
     */
    private boolean preFlag;
    private boolean subscribeFlag;

    /**
     * The count is kept as text, so any number handling happens outside this class.
     */
    public void setHot_num(String hot_num) {
        this.hot_num = hot_num;
    }

    public void setSubscribeFlag(boolean subscribeFlag) {
        this.subscribeFlag = subscribeFlag;
    }

    public void setPrev_status(String prev_status) {
        this.prev_status = prev_status;
    }

    public void setPreLiveId(String preLiveId) {
        this.preLiveId = preLiveId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

}
