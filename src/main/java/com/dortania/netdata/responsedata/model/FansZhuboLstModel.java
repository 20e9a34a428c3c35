/*
 * Carries five string fields with mixed naming, so @Data yields getters such as getUserId
 * alongside getFans_flag.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class FansZhuboLstModel {
    private String userId;
    private String userName;

    private String userImg;

    private String fans_flag;

    private String followStatus;
}
