/*
 * Lombok @Data wrapper holding a single list of QianDaoModel entries in field row.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.QianDaoModel;

import java.util.List;

import lombok.Data;

@Data
public class QianDaoListResponse {
    private List<QianDaoModel> row;
}
