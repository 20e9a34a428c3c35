package com.dortania.netdata.responsedata;

/*
获取验证码
 */
public class GetCodeResponseData {
}
