package com.dortania.netdata.responsedata;

import lombok.Data;

/**
 * 再次支付
 */
@Data
public class AgainPayResponseData {


    /**
     * appid : string
     * noncestr : string
     * orderNo : string
     * partnerid : string
     * pkg : string
     * prepayid : string
     * sign : string
     * timestamp : string
     */



    private String appid;
    private String noncestr;
    private String orderNo;
    private String partnerid;
    private String pkg;
    private String prepayid;
    private String sign;
    /**
     * timestamp is a String like every other field here; parse it before arithmetic.
     */
    private String timestamp;
}
