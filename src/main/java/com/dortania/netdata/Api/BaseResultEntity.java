/*
 * Response wrapper holding code, message, Result and a typed row; Lombok @Data generates
 * accessors.
 */
package com.dortania.netdata.Api;

import lombok.Data;

@Data
public class BaseResultEntity<T> {

    private int code;
    private String message;
    private Result result;
    private T row;
}
