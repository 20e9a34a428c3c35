/*
 * Serializable bean for one coupon entry; Lombok @Data generates its getters, setters, equals,
 * hashCode and toString, so the class holds no logic.
 */
package com.dortania.netdata.responsedata.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyCouponsLstModel implements Serializable {

    private String code;
    private Integer couponId;
    private Integer couponUserId;
    private Boolean defaultSelected;
    private Integer expireStatus;
    private String name;
    private String picimg;
    private String productIds;
    private String remark;
    private String title;
    /**
     * Amounts and time values stay as strings, with no parsing or checking here.
     */
    private String totalAmount;
    private String type;
    private String used;
    private String usedStatus;
    private String validEndTime;
    private String validHour;
    private String validStartTime;
}
