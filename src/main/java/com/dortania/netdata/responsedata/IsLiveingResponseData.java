/*
 * Holds a live stream's chatroom id, key, title, cover and stream URLs and status, all as strings,
 * with Lombok accessors.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class IsLiveingResponseData {

    String hx_chatroom_id;
    String live_key;
    String title;
    String cover_url;
    String live_url;
    String hls_url;
    String status;

}
