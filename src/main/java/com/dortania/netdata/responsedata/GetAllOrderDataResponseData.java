/*
 * Wraps a list of order records, one entry per order.
 */
package com.dortania.netdata.responsedata;

import java.util.List;

import lombok.Data;

//所有订单/物流信息
@Data
public class GetAllOrderDataResponseData {
    List<GetAllOrderResponseData> data;
}
