/*
 * Has no fields, so its Lombok-generated equals matches every instance.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class AuthResponseData {

}
