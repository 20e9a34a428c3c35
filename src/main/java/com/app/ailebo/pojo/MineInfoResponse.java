/*
 * Holds coin and withdrawable cash balances as strings; Lombok generates the accessors.
 */
package com.app.ailebo.pojo;

import lombok.Data;

@Data
public class MineInfoResponse {

    /**
     * 金币余额
     */
    private String totalCoin;

    /**
     * 提现余额
     */
    private String totalCash;

}
