/*
 * Coin template view in which all three fields, id included, are Strings, with Lombok accessors.
 */
package com.app.ailebo.pojo;

import lombok.Data;

@Data
public class CoinTemplateVO {
    private String id;
    private String coinCnt;
    private String coinRmb;

}
