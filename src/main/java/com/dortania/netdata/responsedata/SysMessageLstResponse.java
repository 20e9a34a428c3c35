/*
 * Holds one page of system messages with its paging counts; Lombok @Data generates accessors.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.MessageModel;

import java.util.List;

import lombok.Data;

/**
 * 系统消息
 */
@Data
public class SysMessageLstResponse {

    /**
     * page : 0
     * size : string
     * totalElements : 0
     * totalPages : 0
     *
     * data : [{"createTime":0,"id":"string","messageID":"string","status":"string","title":"string","url":"string"}]
     */

    private int page;
    /**
     * A String, unlike the int page counts, so it must be parsed before any arithmetic.
     */
    private String size;
    private int totalElements;
    private int totalPages;
    private List<MessageModel> data;


}
