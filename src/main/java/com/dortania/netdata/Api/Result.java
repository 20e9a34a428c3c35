package com.dortania.netdata.Api;

import lombok.Data;

/**
 * 返回结果中的业务结果 result:{code,message}
 * code is a string ("1" 成功, "0" 失败, livepolling also uses "2"/"3"); message is shown to the user.
 */
@Data
public class Result {
    private String code;
    private String message;
}
