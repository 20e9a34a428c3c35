/*
 * Empty holder: with no fields, @Data's equals treats any two instances as equal.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class FollowResponse {

}
