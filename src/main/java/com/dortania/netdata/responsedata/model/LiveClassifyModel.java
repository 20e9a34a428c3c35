/*
 * Lombok row for one column: its custom_id and display name.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 栏目 (getcolumn)
 */
@Data
public class LiveClassifyModel {
    String custom_id;
    String name;
}
