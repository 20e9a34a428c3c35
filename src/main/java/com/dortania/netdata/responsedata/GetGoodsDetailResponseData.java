/*
 * Holds a goods-detail response with every value kept as a string; Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString used to fill and read it.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class GetGoodsDetailResponseData {

    String commissionPercent;
    String deliveryState;
    String imgUrl;
    String label;
    String name;
    String ordery;
    String pic01Img;
    String pic02Img;
    String pic03Img;
    String pic04Img;
    String pic05Img;
    String priceDefault;
    String priceShow;
    String priceZhibo;
    private String productId;
    private String spec;
    private String specName;
    private String specNum;
    private String stockCnt;
    private String title;
    private String unitId;
    private String video01;
    private String video02;
    private String zhuboUserId;

    private String limitNum;
    private String fanPrice;
}
