/*
 * Wraps a list of LiveRoomsModel entries; Lombok @Data supplies its getter and setter.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.LiveRoomsModel;

import java.util.List;

import lombok.Data;

@Data
public class GuanZhuLiveResponse {
    List<LiveRoomsModel> data;
}
