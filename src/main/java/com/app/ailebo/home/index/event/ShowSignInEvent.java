package com.app.ailebo.home.index.event;

/**
 * @description : 是否能进行签到
 */
public class ShowSignInEvent {
}
