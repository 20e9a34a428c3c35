package com.dortania.netdata.responsedata;

import lombok.Data;

/**
 * 讲解商品 (shop/item/toExplain): nothing of the row is read
 */
@Data
public class GetExplainItemResponseData {
}
