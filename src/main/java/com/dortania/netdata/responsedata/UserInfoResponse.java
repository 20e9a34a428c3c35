/*
 * Gson/Lombok model of one user profile, every field a String.
 */
package com.dortania.netdata.responsedata;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户信息 (e_userinfo)
 */
@Data
public class UserInfoResponse implements Serializable {
    /**
     * Counts such as fans_num and follow_num are also Strings here, so callers must parse them
     * before doing arithmetic.
     */
    String user_id;
    String nickname;
    String icon;
    String sex;
    String birthday;
    String country;
    String province;
    String city;
    String address;
    String my_qu_qu_qu;
    String native_place;
    String resume;
    String hobby;
    String alb_id;
    String ugrade;
    String int_value;
    String exp_value;
    String fans_num;
    String follow_num;
    String fan_group_num;
    String own_works_num;
    String info_completion;
    String create_time;
    String fans_flag;
}
