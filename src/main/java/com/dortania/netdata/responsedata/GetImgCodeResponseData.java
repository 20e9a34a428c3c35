/*
 * Wraps one string field, row, with Lombok-generated accessors for an image-code response.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class GetImgCodeResponseData {

    private String row;
}
