/*
 * Holds one pickup store's name, phone, area and address plus location fields, all as strings;
 * Lombok @Data generates the accessors.
 */
package com.app.ailebo.activity.live.model;

import lombok.Data;

/**
 * 自提门店
 */
@Data
public class AddressStoreModel {
    private String storeAddressId;
    private String storeName;
    private String storeMobile;
    private String storeArea;
    private String storeAddress;
    private String province;
    private String city;
    private String region;
    private String locationArea;
    private String locationX;
    private String locationY;
}
