/*
 * Pairs a page of JiFenModel entries and paging counters with three string values; accessors come
 * from @Data.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.JiFenModel;

import java.util.List;

import lombok.Data;

@Data
public class GeiJiFenResponse {


    List<JiFenModel> data;
    int page_count;
    int current_page;
    int total;

    String surplus_int_value;
    String int_value;
    String chanage_cash;
}
