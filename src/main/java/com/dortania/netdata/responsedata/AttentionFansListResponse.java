/*
 * Carries one page of AttentionFansLstModel entries with page counters plus follow and fan counts;
 * @Data generates accessors.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.AttentionFansLstModel;

import java.util.List;

import lombok.Data;

/**
 * 关注/粉丝
 */

@Data
public class AttentionFansListResponse {
    private int page_count;
    private int current_page;
    private int total;
    private int follow_count;
    private int fans_count;

    private List<AttentionFansLstModel> data;

}
