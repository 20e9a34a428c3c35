/*
 * Lombok row for one withdrawal option: id, cash, points, title.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 提现活动 (change_branch)
 */
@Data
public class TiXianHuoDongModel {
    String change_id;
    String cash;
    String int_value;
    String title;
}
