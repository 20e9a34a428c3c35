/*
 * Holds three string values; Lombok's @Data generates getters, setters, equals, hashCode and
 * toString.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class AgainPayModel {
    private String clientIp;
    private String orderNo;
    private String token;
}
