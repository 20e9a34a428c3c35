package com.app.ailebo.home.index.event;

/**
 * @description : 签到成功
 */
public class SignInSuccessEvent {
}
