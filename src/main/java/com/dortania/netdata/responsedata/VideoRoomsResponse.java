/*
 * Holds one page of video rooms with paging counters and Lombok-generated accessors.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.VideoRoomsModel;

import java.util.List;

import lombok.Data;

@Data
public class VideoRoomsResponse {

    int page_count;
    int current_page;
    /**
     * This is a boxed Integer, so it can be null when unset, unlike the int counters, which
     * default to zero.
     */
    Integer total;
    List<VideoRoomsModel> data;


}
