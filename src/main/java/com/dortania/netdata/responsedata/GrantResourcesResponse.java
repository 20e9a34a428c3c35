/*
 * Three flags held in package-private fields; Lombok @Data generates their public accessors.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class GrantResourcesResponse {

    Boolean assistantFlag;
    Boolean showRealUserFlag;
    String fanFlag;

}
