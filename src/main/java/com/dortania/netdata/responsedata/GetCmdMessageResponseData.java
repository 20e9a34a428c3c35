package com.dortania.netdata.responsedata;

import lombok.Data;

/**
 * 直播间透传消息 (Hyphenate command message): event "explain" / "explain_end" with the product
 * being explained.
 */
@Data
public class GetCmdMessageResponseData {
    String event;
    ExplainData data;

    @Data
    public static class ExplainData {
        String productId;
        String unitId;
        String zhuboId;
        String img;
        String price;
        String onceState;
    }
}
