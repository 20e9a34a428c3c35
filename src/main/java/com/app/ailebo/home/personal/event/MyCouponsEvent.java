/*
 * Lombok @Data event carrying expired, unused and used coupon counts.
 */
package com.app.ailebo.home.personal.event;

import lombok.Data;

@Data
public class MyCouponsEvent {
    private int expiredNum;//已过期
    private int unUsedNum;//未使用
    private int usedNum;//已使用
}
