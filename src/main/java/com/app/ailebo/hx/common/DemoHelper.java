/*
 * Offers a single static gift lookup; it holds no state and needs no setup.
 */
package com.app.ailebo.hx.common;

import com.app.ailebo.hx.model.GiftBean;

/**
 * 直播间公共数据
 */
public class DemoHelper {

    /**
     * 按礼物id查礼物。本地不缓存礼物列表（礼物在礼物面板里从服务器取），
     * 所以这里总是返回 null，调用方显示为“礼物”。
     */
    public static GiftBean getGiftById(String giftId) {
        return null;
    }
}
