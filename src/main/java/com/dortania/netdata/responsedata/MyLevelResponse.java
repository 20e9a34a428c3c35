/*
 * Holds a level reply: user profile, current and next grade, integral values and rebate fields as
 * strings, plus a list of level entries, with Lombok accessors.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.MyLevelModel;

import java.util.List;

import lombok.Data;

@Data
public class MyLevelResponse {
    String nickname;
    String icon;
    String alb_id;
    String ugrade;
    String lv_icon;
    String surplus_int_value;
    String next_ugrade;
    String next_lowerlimit_integral;
    String sub_integral;
    String addition;
    String rebate;
    String create_time;
    String int_value;
    List<MyLevelModel> data;
}
