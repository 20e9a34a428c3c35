/*
 * Lombok row for one withdrawal record: amount, time and status.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 提现记录 (change_list)
 */
@Data
public class TiXianListModel {
    String cash;
    String create_time;
    String status;
}
