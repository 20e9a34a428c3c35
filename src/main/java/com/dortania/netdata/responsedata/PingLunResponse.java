/*
 * Lombok @Data holder of paging counters and a two-level list of PingLunModel.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.PingLunModel;

import java.util.List;

import lombok.Data;

@Data
public class PingLunResponse {
    int page_count;
    int current_page;
    int total;
    /**
     * Each outer entry is itself a list, so items are reached as data.get(i).get(j).
     */
    List<List<PingLunModel>> data;
}
