/*
 * Holds one product entry's prices, spec, ids and purchase-limit data in private fields, set
 * through the fifteen-argument constructor. Only fanPrice, limitNum, onceState and hasOrdered have
 * setters, so every other field stays fixed after construction.
 */
package com.app.ailebo.activity.live.model;

public class LiveShopList {

    private Integer commissionPercent;
    private String imgUrl;
    private String name;
    private String priceShow;
    private String priceZhibo;
    private Integer productId;
    private String specName;
    private String specNum;
    private Integer unitId;
    private Integer zhuboUserId;
    private String zhiboState;
    private String hasOrdered;  //是否拍下
    private String onceState; //限购
    private Integer limitNum; //限购数量
    private String fanPrice; //粉丝专享专享

    public String getFanPrice() {
        return fanPrice;
    }

    public void setFanPrice(String fanPrice) {
        this.fanPrice = fanPrice;
    }

    /**
     * Returns the boxed value unchanged, so callers see null when no limit was supplied.
     */
    public Integer getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public String getOnceState() {
        return onceState;
    }

    public void setOnceState(String onceState) {
        this.onceState = onceState;
    }

    public String getHasOrdered() {
        return hasOrdered;
    }

    public void setHasOrdered(String hasOrdered) {
        this.hasOrdered = hasOrdered;
    }

    /**
     * Parameter order differs from assignment order: onceState is twelfth and hasOrdered
     * thirteenth. Swapping those two String arguments still compiles but stores each value in the
     * other field.
     */
    public LiveShopList(Integer commissionPercent, String imgUrl, String name, String priceShow, String priceZhibo, Integer productId, String specName, String specNum, Integer unitId, Integer zhuboUserId, String zhiboState,String onceState,String hasOrdered , Integer limitNum,String fanPrice) {
        this.commissionPercent = commissionPercent;
        this.imgUrl = imgUrl;
        this.name = name;
        this.priceShow = priceShow;
        this.priceZhibo = priceZhibo;
        this.productId = productId;
        this.specName = specName;
        this.specNum = specNum;
        this.unitId = unitId;
        this.zhuboUserId = zhuboUserId;
        this.zhiboState = zhiboState;
        this.hasOrdered = hasOrdered;
        this.onceState = onceState;
        this.limitNum = limitNum;
        this.fanPrice = fanPrice;
    }

    /**
     * Leaves every field null; the four int getters then throw NullPointerException, and no setter
     * exists to fill their fields.
     */
    public LiveShopList() {
    }

    /**
     * Returns int from an Integer field, so auto-unboxing needs a non-null value and throws
     * NullPointerException otherwise; getProductId, getUnitId and getZhuboUserId behave the same.
     */
    public int getCommissionPercent() {
        return commissionPercent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public String getPriceZhibo() {
        return priceZhibo;
    }

    public int getProductId() {
        return productId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecNum() {
        return specNum;
    }

    public int getUnitId() {
        return unitId;
    }

    public int getZhuboUserId() {
        return zhuboUserId;
    }

    public String getZhiboState() {
        return zhiboState;
    }
}
