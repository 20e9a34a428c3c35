/*
 * One page of GuanZhongListModel entries with its paging counters; Lombok generates accessors for
 * these package-private fields.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.GuanZhongListModel;

import java.util.List;

import lombok.Data;

@Data
public class GuanZhongListResponse {

    int page_count;
    int current_page;
    int total;
    List<GuanZhongListModel> data;

}
