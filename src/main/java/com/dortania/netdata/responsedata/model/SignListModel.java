package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 签到日 (signList): ordery is the day 1..7 of the week's row
 */
@Data
public class SignListModel {
    Integer ordery;
    Boolean signFlag;
}
