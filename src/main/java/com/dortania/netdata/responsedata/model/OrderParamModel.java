/*
 * Wraps a single OrderRequestModel under the property name orderRequest, with Lombok-generated
 * accessors.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class OrderParamModel {

    private OrderRequestModel orderRequest;
}
