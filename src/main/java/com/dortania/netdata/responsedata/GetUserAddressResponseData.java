/*
 * Carries one delivery address with recipient, location fields and a default flag; Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class GetUserAddressResponseData {

    private String addressId;
    private String city;
    /**
     * Boxed, so it can be null when absent.
     */
    private Boolean isDefault;
    private String province;
    private String receiveAddress;
    private String receiveArea;
    private String receiveMobile;
    private String receiveName;
    private String region;

}
