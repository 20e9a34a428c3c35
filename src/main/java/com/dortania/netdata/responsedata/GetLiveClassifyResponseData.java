/*
 * Carries the live classification list under data, which stays null until set; @Data supplies
 * accessors and equality.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.LiveClassifyModel;

import java.util.List;

import lombok.Data;

@Data
public class GetLiveClassifyResponseData {

    private List<LiveClassifyModel> data;

}
