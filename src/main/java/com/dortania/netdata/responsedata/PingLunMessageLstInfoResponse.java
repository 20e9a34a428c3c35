/*
 * Lombok @Data holder combining paging counters (page_count, current_page, total) with one list of
 * PingLunMessageLstModel items.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.PingLunMessageLstModel;

import java.util.List;

import lombok.Data;

@Data
public class PingLunMessageLstInfoResponse {
    private int page_count;
    private int current_page;
    private int total;
    private List<PingLunMessageLstModel> data;
}
