package com.app.ailebo.pojo;

import lombok.Data;
import lombok.ToString;

/**
 * 红包领取成功
 */
@Data
@ToString
public class RedpacketTakeResponse {

    /**
     * 领到红包的用户ID，关联USER_ID
     */
    private Long   userId;

    /**
     * 领到的红包ID
     */
    private Long   redpacketId;

    /**
     * 领取到的金币数
     */
    private String coinCnt;

    /**
     * 领取时间
     */
    private String takeTime;

    /**
     * 排名
     */
    private String ordery;

}
