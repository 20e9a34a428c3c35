/*
 * Lombok row for one live-room viewer, as parsed by Gson.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 直播间观众 (live/userList)
 */
@Data
public class LivePeopleListModel {
    /**
     * Both userId and user_id exist, as do userIcon and icon, so whichever key a response uses
     * gets filled. The other field stays null.
     */
    String userId;
    String user_id;
    String hx_uuid;
    String phone;
    String nickname;
    String userName;
    String userIcon;
    String icon;
    String userLevel;
    String userCoin;
    Long totalCoinCnt;
    Integer rank;
    /**
     * A primitive int, so it is 0 when the response leaves it out.
     */
    int index;
    String fanFlag;
}
