/*
 * Lombok @Data holder with one String field, hx_uuid, plus generated accessors.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class RegisterResponseData {
    private String hx_uuid;
}
