/*
 * Holds one typed cmd value; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.dortania.netdata.Api;

import lombok.Data;

@Data
public class CmdResultEntity<T> {

    private T cmd;

}
