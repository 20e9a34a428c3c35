/*
 * Lombok @Data holder of paging counters and a list of AttentionFansLstModel entries; unset int
 * counters read as 0.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.AttentionFansLstModel;

import java.util.List;

import lombok.Data;

@Data
public class SearchResponse {
    int page_count;
    int current_page;
    int total;
    List<AttentionFansLstModel> data;
}
