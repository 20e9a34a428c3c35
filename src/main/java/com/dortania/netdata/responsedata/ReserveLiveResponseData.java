/*
 * Lombok @Data holder of ten fields, all Strings except the int coverSize; underscore names such
 * as cover_name yield accessors like getCover_name.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class ReserveLiveResponseData {
    private String areacode;
    private String columnId;
    private String columnName;
    private int coverSize;
    private String coverUploadFlag;
    private String coverUrl;
    private String cover_name;
    private String update_cert;
    private String title;
    private String startTime;
}
