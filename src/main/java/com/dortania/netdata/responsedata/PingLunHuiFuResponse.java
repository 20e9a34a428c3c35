/*
 * Lombok @Data holder pairing an int total with a list of PingLunMessageLstModel entries.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.PingLunMessageLstModel;

import java.util.List;

import lombok.Data;

@Data
public class PingLunHuiFuResponse {
    int total;
    List<PingLunMessageLstModel> data;
}
