package com.dortania.netdata.http;

/**
 * token失效事件: posted on EventBus by the framework when the server answers code 9997
 * (HttpCode.LOGINOUT); HomeActivity logs the user out on it.
 */
public class TokenInvalidEvent {
}
