/*
 * Holds the two string values pcount and play_time, with Lombok-generated accessors.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
//关闭直播数据
public class CloseLiveResponse {

    String pcount ;
    String play_time ;
}
