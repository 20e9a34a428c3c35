package com.app.ailebo.login.event;

/**
 * 用来关闭登录页面
 */

public class CloseLoginEvent {
}
