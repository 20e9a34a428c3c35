/*
 * Lombok @Data holder of an int total and a list of PraiseMessageLstModel entries; total is a
 * separate field, not computed from the list.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.PraiseMessageLstModel;

import java.util.List;

import lombok.Data;

@Data
public class PraiseMessageLstInfoResponse {
    private int total;
    private List<PraiseMessageLstModel> data;
}
