/*
 * Lombok data row for one record: title, score, create time.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 积分/经验记录 (integralrecord)
 */
@Data
public class JingYanModel {
    String title;
    String score;
    String create_time;
}
