/*
 * Wraps one page of VideoRoomsModel entries along with page_count, current_page and total; @Data
 * adds accessors.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.VideoRoomsModel;

import java.util.List;

import lombok.Data;

/**我的收藏
 */
@Data
public class CollectionListResponse {

    private int page_count;
    private int current_page;
    private int total;
    private List<VideoRoomsModel> data ;


}
