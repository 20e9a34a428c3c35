/*
 * Serializable data holder with Lombok-generated accessors, equals, hashCode and toString.
 */
package com.dortania.netdata.responsedata.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class VideoLiveModel implements Serializable {
    private String liveId;
    private boolean passFlag;
    private String password;
    private String preliveBeginTime;
    private String preliveId;
    /**
     * Boxed Integer, so null until set; the boolean flags default to false.
     */
    private Integer preliveStatus;
    private String preliveTitle;
    private boolean subscribeFlag;
}
