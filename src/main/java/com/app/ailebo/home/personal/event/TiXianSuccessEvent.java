package com.app.ailebo.home.personal.event;

/**
 * 提现成功事件
 */
public class TiXianSuccessEvent {

}
