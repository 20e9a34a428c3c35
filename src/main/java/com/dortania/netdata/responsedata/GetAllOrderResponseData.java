/*
 * Holds one order's fields, including its detail lines; Lombok @Data generates getters, setters,
 * equals, hashCode and toString.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.orderDetailModel;

import java.util.List;

import lombok.Data;

@Data
public class GetAllOrderResponseData {
    private String deliveryPrice;
    private String deliveryState;
    /**
     * Only int field; prices, states and times are kept as strings.
     */
    private int totalPages;
    List<orderDetailModel> orderDetailList;
    private String orderId;
    private String orderNo;
    private String orderState;
    private String orderTime;
    private String orderTotalPrice;
    private String remark;


}
