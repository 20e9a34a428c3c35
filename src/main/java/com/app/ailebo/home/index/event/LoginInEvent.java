package com.app.ailebo.home.index.event;

/**
 * @description : 登录
 */
public class LoginInEvent {
}
