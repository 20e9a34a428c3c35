/*
 * One page of GuanZhuUnLiveModel entries with page count, current page and total, plus
 * Lombok-generated accessors.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.GuanZhuUnLiveModel;

import java.util.List;

import lombok.Data;

@Data
public class GuanZhuUnLiveResponse {

    int page_count;
    int current_page;
    int total;
    List<GuanZhuUnLiveModel> data;

}
