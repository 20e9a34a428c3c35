/*
 * Holds a recipient's name, mobile, and province-to-street address, with Lombok-generated
 * accessors.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

/*
查询个默认收货人信息
 */
@Data
public class GetDefaultCustomerAddressResponseData {
    private String addressId;
    private String city;
    /**
     * Default flag is a string, not a boolean.
     */
    private String isDefault;
    private String province;
    private String receiveAddress;
    private String receiveArea;
    private String receiveMobile;
    private String receiveName;
    private String region;
}
