package com.app.ailebo.home.personal.event;

/**
 *  实名认证成功事件
 */
public class RealNameSuccessEvent {

}
