/*
 * Lombok row for one past live: ids, title, cover, times and counters. All values are kept as
 * Strings.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 直播记录 (liverecord)
 */
@Data
public class LiveJiLuModel {
    String live_id;
    String title_name;
    String cover_url;
    String create_time;
    String play_time;
    String pcount;
    String praise_num;
}
