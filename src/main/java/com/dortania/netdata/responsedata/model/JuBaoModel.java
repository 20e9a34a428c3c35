/*
 * Lombok pair of a report type code and its display name.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 举报类型 (tipoff_type)
 */
@Data
public class JuBaoModel {
    String tipoff_type;
    String tipoff_name;
}
