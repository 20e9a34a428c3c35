/*
 * Static relay: setCallBack stores a single Barrage_callback, and each static method passes its
 * arguments straight to the matching method on it.
 */
package com.app.ailebo.activity.live.callback;

public class Callback_initialization {

    /**
     * Only one listener is held, and a later setCallBack replaces the earlier one.
     */
    private static Barrage_callback mCallBacks;

    public static void setCallBack(Barrage_callback iCallBacks) {
        mCallBacks = iCallBacks;
    }

    /*唱歌*/
    public static void doCallBackMesing(String AccountKflyId,String reportId,String token){
        // Throws NullPointerException if no listener has been set, as do the other three relays.
        mCallBacks.doSomeSing(AccountKflyId,reportId,token);
    }

    /*回调到视频页面*/
    public static void doClickonsubtitles(String user_id,String Nickname,String User_icon,String type){
        mCallBacks.doClickonsubtitles(user_id,Nickname,User_icon,type);
    }

    /*还携带满天飞回去*/
    public static void doRemoveMsgTemplate(String id){
        mCallBacks.doRemoveMsgTemplate(id);
    }

    /*回调通知暂停播放*/
    public static void Hideshowbarrage(){
        mCallBacks.Hideshowbarrage();
    }

}
