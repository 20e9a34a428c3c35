/*
 * Holds message counts as strings: a total plus three per-kind counts.
 */
package com.dortania.netdata.responsedata;

import lombok.Data;

@Data
public class MessageInfoResponse {
    private String total;
    private String message_count;
    private String praise_count;
    private String vcommen_count;
}
