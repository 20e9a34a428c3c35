/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for all four fields,
 * which stay plain strings.
 */
package com.app.ailebo.pojo;

import lombok.Data;

/**
 * 直播间快捷回复（消息模板）
 */
@Data
public class ListMsgResponse {
    /**
     * 模板id
     */
    private String msgTemplateId;
    /**
     * 模板内容
     */
    private String content;
    private String coinCnt;
    private String consumeCnt;
}
