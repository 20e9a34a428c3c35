/*
 * Carries five string fields; Lombok builds accessor names from the field names as written, for
 * example getUser_id and getFans_flag.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class AttentionFansLstModel {
    private String user_id;
    private String nickname;

    private String icon;

    private String resume;

    private String fans_flag;
}
