/*
 * Holds message counters as package-private ints with Lombok accessors; unset counts read as zero.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class MessageNumData {
    int total;
    int message_count;
    int praise_count;
    int vcomment_count;
    int followCnt;
    int sysCnt;//系统消息数目
}
