package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 直播间观众 (live/userList)
 */
@Data
public class LivePeopleListModel {
    String userName;
    String userIcon;
    String icon;
    String userLevel;
    String userCoin;
    String totalCoinCnt;
    String rank;
    int index;
    String fanFlag;
}
