/*
 * Lombok row for one product offered in a live room, parsed by Gson.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

/**
 * 直播间商品 (shop/item/itemList)
 */
@Data
public class ShopListModel {
    /**
     * The Integer fields are wrappers and stay null when the response omits them, so unboxing them
     * without a check can throw.
     */
    Integer productId;
    Integer unitId;
    String name;
    String imgUrl;
    String priceShow;
    String priceZhibo;
    String fanPrice;
    Integer commissionPercent;
    String specName;
    String specNum;
    Integer limitNum;
    String onceState;
    String zhiboState;
    String hasOrdered;
    Integer zhuboUserId;
}
