/*
 * Pairs a user id and two point values, kept as strings, with a single JiFenRenWuListModel; Lombok
 * generates accessors.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.JiFenRenWuListModel;

import lombok.Data;

@Data
public class JiFenRenWuResponse {

    String user_id;
    String surplus_int_value;
    String int_value;
    JiFenRenWuListModel data;

}
