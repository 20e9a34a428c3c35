/*
 * Lombok-generated accessors cover these fields, which have package access and no private
 * modifier.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class UserInfo {
    String tt_nickName;
    String tt_icon;
    String tt_userId;
    String tt_level;//等级
    String tt_subtitle;//头衔
    String tt_isguanzhu;
    String tt_phone;//联系电话

}
