/*
 * Lombok row for one ordered product with quantity, total and coupon amount.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 订单商品 (shop/order/list)
 */
@Data
public class orderDetailModel {
    String productName;
    String imageUrl;
    String buyCnt;
    String totalPrice;
    String couponUsedAmount;
}
