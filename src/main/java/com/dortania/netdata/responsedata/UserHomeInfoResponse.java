/*
 * Combines a user's profile with one page of their video rooms, plus paging and work counts.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.VideoRoomsModel;

import java.util.List;

import lombok.Data;

/**
 * 用户相关信息
 */

@Data
public class UserHomeInfoResponse {

    private int page_count;
    int current_page;
    int total;
    int own_works_num;
    int likeworks_num;


     private UserInfoResponse user_data;
    private List<VideoRoomsModel> data;


}
