/*
 * Has the same counters as AttentionFansListResponse, but its list holds FansZhuboLstModel
 * entries; Lombok supplies accessors.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.FansZhuboLstModel;

import java.util.List;

import lombok.Data;

@Data
public class FansZhuboListResponse {
    private int page_count;
    private int current_page;
    private int total;
    private int follow_count;
    private int fans_count;

    private List<FansZhuboLstModel> data;




}
