/*
 * Lombok's @Data generates the accessors, equals, hashCode and toString, and the class does no
 * validation itself.
 */
package com.dortania.netdata.responsedata.model;

import java.util.List;

import lombok.Data;

/**
 * 描述 提交订单请求参数
 */
@Data
public class OrderRequestModel {
    private String addressId;
    private String clientIp;
    private String deliveryPrice;
    private String deliveryState;
    private List<OrderDetailListModel> orderDetailList;
    private String payType;
    private String token;
    /**
     * Prices are kept as strings, so nothing here parses or sums them.
     */
    private String totalPrice;
    private String zhuboId;
    private String remark;
}
