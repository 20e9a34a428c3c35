package com.app.ailebo.pojo;

import lombok.Data;

/**
 * 红包模版
 */
@Data
public class RedPacketTemplateResponse {

    /**
     * 红包模版ID
     */
    private Long templateId;

    /**
     * 消费的总金币数
     */
    private Integer consumeCnt;
    /**
     * 发放的金币数, 页面展示的金币
     */
    private String coinCnt;

    /**
     * 在显示的序列下标
     */
    private Integer ordery;
}
