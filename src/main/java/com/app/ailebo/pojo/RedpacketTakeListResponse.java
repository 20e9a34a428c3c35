/*
 * A paged response whose item type is the nested RedPacketTakeRes, a user name paired with a coin
 * count.
 */
package com.app.ailebo.pojo;

import lombok.Data;
import lombok.ToString;

/**
 * 红包领取列表返回
 */
public class RedpacketTakeListResponse extends PageResponse<RedpacketTakeListResponse.RedPacketTakeRes>{



    /**
     * The fields have no modifier, so same-package code can read them directly as well as through
     * Lombok's accessors.
     */
    @Data
    @ToString
    public static class RedPacketTakeRes{

        /**
         * 用户姓名
         */
        String            userName;

        /**
         * 领取到的金币数
         */
        String            coinCnt;
    }

}
