/*
 * Data holder for one dated entry: five package-private Strings with Lombok-generated accessors.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class QianDaoModel {
    String date;

    String score;

    String gift_flag;

    String start_flag;

    String punch_flag;
}
