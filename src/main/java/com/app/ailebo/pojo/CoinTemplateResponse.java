/*
 * One coin template entry: counts are Strings, type is a Byte, and Lombok supplies the accessors.
 */
package com.app.ailebo.pojo;

import lombok.Data;

@Data
public class CoinTemplateResponse {
    private Long id;
    private String coinCnt;
    private String rmbCnt;
    private Byte type;
    private Integer ordery;
}
