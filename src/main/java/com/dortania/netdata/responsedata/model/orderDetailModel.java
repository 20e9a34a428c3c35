package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 订单商品 (shop/order/list)
 */
@Data
public class orderDetailModel {
    String productId;
    String unitId;
    String name;
    String imgUrl;
    String specName;
    String buyCount;
    String unitPrice;
    String totalUnitPrice;
}
