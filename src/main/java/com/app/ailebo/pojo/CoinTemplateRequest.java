/*
 * Request holding a token and an integer type, with accessors generated by Lombok.
 */
package com.app.ailebo.pojo;

import lombok.Data;

@Data
public class CoinTemplateRequest {
    private String token;
    private Integer type;
}
