/*
 * Holds the login reply: user identity, token, profile and permission flags, all as strings, with
 * accessors generated by Lombok @Data.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class LoginResponseData {
    private String user_id; //用户id
    private String token; //Token
    private String phone; 
    private String areacode;
    private String hx_uuid;
    private String nickname;
    private String icon;
    private String live_flag;//是否直播权限
    private String rule;//规则标识
    private String is_real_name;//用户是否实名认证
    private String alb_id;
}
