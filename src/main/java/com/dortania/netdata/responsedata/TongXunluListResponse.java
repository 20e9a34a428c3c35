/*
 * Holds one page of a contact list, with its paging counters and entries; Lombok's @Data generates
 * the accessors.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.TongXunLuModel;

import java.util.List;

import lombok.Data;

/**
 * 通讯录列表
 */
@Data
public class TongXunluListResponse {
    private int page_count;
    private int current_page;
    private int total;

    private List<TongXunLuModel> data;

}
