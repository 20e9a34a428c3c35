/*
 * Lombok data row for one points record: title, score and time.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 积分记录 (self_integral)
 */
@Data
public class JiFenModel {
    String title;
    String score;
    String create_time;
}
