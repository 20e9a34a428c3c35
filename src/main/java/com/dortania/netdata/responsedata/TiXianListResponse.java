package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.TiXianListModel;

import java.util.List;

import lombok.Data;

@Data
public class TiXianListResponse {
    /**
     * current_page : 0
     * data : [{"account": "string", "add_time": "string", "name": "string", "number": "string", "real_amount": "string", "status": "string"}]
     * page_count : 0
     * total : 0
     */
    int page_count;
    /**
     * The int counters default to 0, and data stays null when unset.
     */
    int current_page;
    int total;

    List<TiXianListModel> data;
}
