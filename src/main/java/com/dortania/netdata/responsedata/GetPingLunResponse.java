/*
 * Holds a paged response with page counts, a total and nested PingLunModel lists.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.PingLunModel;

import lombok.Data;

import java.util.List;

@Data
public class GetPingLunResponse {
    int page_count;
    int current_page;
    int total;
    /**
     * Each element is itself a list, so entries arrive grouped.
     */
    List<List<PingLunModel>> data;
}
