/*
 * Holds one pre-live record as plain fields. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString. Implementing Serializable lets instances go through Java
 * serialization.
 */
package com.dortania.netdata.responsedata.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PreLiveModel implements Serializable{

    private String areacode;
    private Integer columnId;
    private String columnName;
    private Integer coverSize;
    private String coverUploadFlag;
    private String coverUrl;
    /**
     * Each URL is a separate String, and nothing here keeps them consistent with one another.
     */
    private String hdlUrl;
    private String hlsUrl;
    private String hotpoint;
    private Integer id;
    private String isSign;
    private String liveUrl;
    private String password;
    private String rtmpUrl;
    private Integer rule;
    private String ruleName;
    private String startTime;
    private String title;
    private String token;
    private Integer userId;

}
