/*
 * Reports sign-in scores as strings; Lombok @Data generates getters and setters.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

/**
 * 签到
 */
@Data
public class SignInResponse {


    private String total_score;

    private String current_score;

    /**
     * 连续签到天数
     */
    private String punch_num;
}
