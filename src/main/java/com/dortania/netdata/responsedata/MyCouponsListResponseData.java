/*
 * Holds a coupon list reply: counts of unused, used and expired coupons plus the coupon entries.
 */
package com.dortania.netdata.responsedata;

import com.dortania.netdata.responsedata.model.MyCouponsLstModel;

import java.util.List;

import lombok.Data;

@Data
public class MyCouponsListResponseData {
    private int unUsedNum;//未使用数量
    private int usedNum;//已使用数量
    private int expiredNum;//已过期数量
    /**
     * Has no initializer, so it stays null until set.
     */
    private List<MyCouponsLstModel> couponList;
}
