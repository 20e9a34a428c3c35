/*
 * Listener with four event methods; Callback_initialization forwards each of its static calls to
 * one of them.
 */
package com.app.ailebo.activity.live.callback;

public interface Barrage_callback {

    /*唱歌*/
    void doSomeSing(String AccountKflyId,String reportId,String singName);

    /*回调到视频页面*/
    void doClickonsubtitles(String user_id,String Nickname,String User_icon,String type);

    /*还携带满天飞回去*/
    void doRemoveMsgTemplate(String id);

    /*回调通知暂停播放*/
    void Hideshowbarrage();
}
