/*
 * Data holder whose coin amounts and counts are Strings, so callers must parse them before doing
 * arithmetic.
 */
package com.dortania.netdata.responsedata.model;

import lombok.Data;

@Data
public class SendPacketListModel {
    String emptyFlag;
    String leftCoin;
    String leftConsumeCnt;
    String redpacketId;
    String sendTime;
    String totalCoin;
    String totalConsumeCnt;
    /**
     * Boxed Boolean, so it stays null until it is set.
     */
    Boolean selected;
}
