/*
 * Holds one shipping address returned by the server; Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

/**
 * 收货地址
 */

@Data
public class AddAddressMsgResponseData {


    private String addressId;

    private String city;

    private Boolean isDefault;

    private String province;

    private String receiveAddress;

    private String receiveArea;

    private String receiveMobile;

    private String receiveName;

    private String region;
}
