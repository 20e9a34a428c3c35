/*
 * Carries a list of LevelList entries under data, with Lombok-generated accessors.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.LevelList;

import java.util.List;

import lombok.Data;

@Data
public class GetLevelListResponse {
    List<LevelList> data;
}
