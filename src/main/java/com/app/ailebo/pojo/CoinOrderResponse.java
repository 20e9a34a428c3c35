/*
 * Holds the values returned for a coin order; Lombok generates the accessors, and pkg starts out
 * preset.
 */
package com.app.ailebo.pojo;

import lombok.Data;

@Data
public class CoinOrderResponse {
    String appid;
    String partnerid;
    String prepayid;
    String coinOrderNo;
    String pkg="Sign=WXPay";
    String noncestr;
    String timestamp;
    String sign;
}
