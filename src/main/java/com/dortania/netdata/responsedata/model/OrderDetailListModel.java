/*
 * Holds one order line's product, unit, count, prices and coupon fields, all as strings, with
 * accessors and equality from @Data.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class OrderDetailListModel {

    private String buyCount;

    private String productId;

    private String totalUnitPrice;

    private String unitId;

    private String unitPrice;
    private String couponAmount;
    private String couponUserId;
}
