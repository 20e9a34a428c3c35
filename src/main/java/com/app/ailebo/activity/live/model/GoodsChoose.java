/*
 * Holds one product's listing and pricing data as a plain Lombok record, with every field stored
 * as a String except the Boolean isClick.
 */
package com.app.ailebo.activity.live.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes the fields in declaration order, so reordering fields changes its
 * parameter order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GoodsChoose {
    private String commissionPercent;//佣金比例
    private String content;//描述
    private String deliveryState;//配送状态
    private String imgUrl;//封面图
    private String label;//商品标签
    private String name;//名称
    private String ordery;//排序序号
    private String pic01Img;
    private String pic02Img;
    private String pic03Img;
    private String pic04Img;
    private String pic05Img;
    private String priceDefault;
    private String priceShow;
    private String priceZhibo;
    private String productId;//商品id
    private String spec;//规格
    private String specName;//规格名
    private String specNum;//规格数量
    private String stockCnt;//库存件数
    private String title;//商品标题
    private String unitId;//单位编号
    private String video01;//视频url
    private String video02;
    private String zhuboUserId;//主播用户id
    /**
     * Being a boxed Boolean, this stays null after the no-arg constructor, and Lombok names its
     * accessors getIsClick and setIsClick.
     */
    private Boolean isClick;

}
