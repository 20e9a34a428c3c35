package com.dortania.netdata.responsedata.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 直播间信息 (show_live row.data); Serializable because LiveRoomInfoData travels in an Intent.
 */
@Data
public class LiveRoomData implements Serializable {
    String id;
    String live_key;
    String user_id;
    String nickname;
    String icon;
    String title_name;
    String cover_url;
    String password;
    String hls_url;
    String hx_chatroom_id;
    String landscape_flag;
}
