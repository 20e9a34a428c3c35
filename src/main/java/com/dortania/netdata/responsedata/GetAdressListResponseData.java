/*
 * Holds eleven string fields for a store, its address and its region; Lombok @Data generates
 * accessors and value equality.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class GetAdressListResponseData {

    String city ;
    String locationArea;
    String locationX;
    String locationY;
    String province;
    String region;
    String storeAddress;
    String storeAddressId;
    String storeArea;
    String storeMobile;
    String storeName;
}
