package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.ShareFriendHistroyModel;

import java.util.List;

import lombok.Data;

/**
 "nickname": "string",
 "alb_id": "string",
 "icon": "string",
 "self_inv": "string",
 "inv_num": "string",
 "qr_image_url": "string",
 "share_url": "string",
 "page_count": 0,
 "current_page": 0,
 "total": 0,
 "inv_data": [{
 "nickname": "string",
 "date": "string",
 "id": "string"
 }]
 */
@Data
public class ShareFriendsResponse {

    String nickname;
    String alb_id;
    String icon;
    String self_inv;
    String inv_num;
    String qr_image_url;
    String share_url;
    /**
     * The paging counters are primitive ints and default to 0 when unset, whereas the Strings stay
     * null.
     */
    int page_count;
    int current_page;
    int total;

    /**
     * Each invite entry carries a nickname, a date and an id.
     */
    List<ShareFriendHistroyModel> inv_data;
}
