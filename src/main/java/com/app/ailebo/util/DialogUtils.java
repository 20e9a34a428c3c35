/*
 * Shows the guest prompt dialog. The caller's runnable carries the action behind the right-hand
 * login/register button.
 */
package com.app.ailebo.util;

import android.app.Activity;

import com.app.ailebo.base.view.BaseDialog;

public class DialogUtils {

    public static void showVisitorLoginDialog(Activity context, Runnable runnable){
         BaseDialog dialog = new BaseDialog.Builder().setTitle("游客您好")
                .setSubTitle("您目前以游客身份进入优乐播，更多娱乐功能请登陆或注册！")
                 .setCallBack(new BaseDialog.OnClickCallBack() {
                     @Override
                     public void onLeftClick() {

                     }

                     @Override
                     public void onRightClick() {
                         // The runnable runs on the caller's thread of dialog clicks, and only for
                         // the right button.
                         runnable.run();
                     }
                 })
                 .setLeftButton("稍后再说")
                 .setRightButton("登陆/注册")
                 .build(context);
         dialog.show();
    }
}
