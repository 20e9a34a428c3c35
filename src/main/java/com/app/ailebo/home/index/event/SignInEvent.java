package com.app.ailebo.home.index.event;

/**
 * @description : 签到的方法
 */
public class SignInEvent {
}
