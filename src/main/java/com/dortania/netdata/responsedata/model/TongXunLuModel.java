/*
 * Plain data holder whose Lombok-generated accessors, equals, hashCode and toString cover each
 * field below.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class TongXunLuModel {
    private String user_id;
    private String nickname;
    private String icon;//头像展示
    private String resume;//简历简介
    private String fans_flag;//关注状态
    private String phone;//联系电话
    private String name;//头衔
}
