/*
 * Integer status codes: 1 means success, 9999 network failure, and 9997 an invalid token.
 */
package com.dortania.netdata.http;

public class HttpCode {
    /**
     * 成功
     */
    public static final int SUCCESS = 1;

    /**
     * 网络失败
     */
    public static final int NET_FAIL = 9999;


    /**
     * token失效
     */
    public static final int LOGINOUT = 9997;
}
