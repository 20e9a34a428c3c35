/*
 * Holds a paged response: page, size and totalPages describe the ShopListModel entries in data.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.ShopListModel;

import lombok.Data;

import java.util.List;

@Data
public class GetShopListResponseData {
    private int page;
    private int size;
    private int totalPages;
    /**
     * Package-private, unlike the paging fields, yet Lombok still generates its accessors.
     */
    List<ShopListModel> data;
}
