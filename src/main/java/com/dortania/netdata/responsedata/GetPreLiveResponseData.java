/*
 * Holds live-stream setup data as plain fields, including stream URLs in several formats, cover
 * details, start time, location and credentials; Lombok @Data adds accessors and value-based
 * equality.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the runtime derives one from the class
 * structure, and adding or renaming fields changes it.
 */
@Data
public class GetPreLiveResponseData implements Serializable {

    private String areacode;
    private String columnId;
    private String columnName;
    private Integer coverSize;
    private String coverUploadFlag;
    private String coverUrl;
    private String hdlUrl;
    private String hlsUrl;
    private String hotpoint;
    private String id;
    private String isSign;
    private String liveUrl;
    private String password;
    private String rtmpUrl;
    private String rule;
    private String ruleName;
    private String startTime;
    private String title;
    private String token;
    private String userId;
    private String locationLabel;
    private String locationCode;
}
