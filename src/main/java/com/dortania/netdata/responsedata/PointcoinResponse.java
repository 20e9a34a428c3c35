/*
 * Lombok @Data holder of coin and integral figures; boxed types let each field stay null.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class PointcoinResponse {
    private Float freezeCoin;
    private Integer integralVal;
    private Integer pointExchangeCoinRatio;
    private Float totalCoin;
    private Integer userId;
}
