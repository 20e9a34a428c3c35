/*
 * Holds two string values returned after a profile edit, with Lombok-generated accessors.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

/**
 * 编辑资料
 */
@Data
public class UserEditResponse {

    String update_cert;
    String icon_name;
}
