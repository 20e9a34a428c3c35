/*
 * Holds an order response as string fields plus a Boolean flag; Lombok @Data generates the
 * accessors.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class GetOrderResponseData {
    String appid;
    String noncestr;
    String orderNo;
    String partnerid;
    String pkg;
    String prepayid;
    String sign;
    String timestamp;
    Boolean unPayFlag;
}
