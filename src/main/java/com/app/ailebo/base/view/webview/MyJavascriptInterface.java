/*
 * Exposes one method to page JavaScript that reacts only to the action "OpenApplyForActivity". It
 * reads two cached flags: when both equal "1" it shows a toast, when only the first does it opens
 * ApplyForActivity, and otherwise it shows RealNameScheduleDialog. Other action strings do
 * nothing.
 */
package com.app.ailebo.base.view.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.personal.view.activity.ApplyForActivity;
import com.app.ailebo.home.personal.view.dialog.RealNameScheduleDialog;
import com.dortania.common.util.ToastUtil;

public class MyJavascriptInterface {
    /**
     * Used on the main thread both to start the activity and to build the dialog, so it must be
     * able to do both.
     */
    private Context context;

    /**
     * 构建自定义JavaScript交互
     */
    public MyJavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * JS端调用的交互方法: it runs on the WebView's bridge thread, so the action is handled on the
     * main thread, where dialogs and toasts can be shown
     */
    @JavascriptInterface
    public void js2android(final String action, String data) {
        // Logged on the bridge thread before the hop to the main thread; data is only logged.
        Log.e("js2android", "action=" + action + "[" + data + "]");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The comparison runs inside the posted Runnable, so it happens later, on the main
                // thread.
                if (action.equals("OpenApplyForActivity")) {
                    // Each flag is null-checked before comparing, so a null or any value other
                    // than "1" counts as not set.
                    if (SaveCache.getIsShiMing() != null && SaveCache.getIsShiMing().equals("1")) {
                        if (SaveCache.getIsZhuBo() != null && SaveCache.getIsZhuBo().equals("1")) {
                            ToastUtil.showToast(context, "您已经是主播了!");
                        } else {
                            //申请主播
                            Intent intent = new Intent();
                            intent.setClass(context, ApplyForActivity.class);
                            context.startActivity(intent);
                        }
                    } else {
                        //未实名认证时弹出认证弹框
                        RealNameScheduleDialog scheduleDialog = new RealNameScheduleDialog(context);
                        scheduleDialog.show();
                    }
                }
            }
        });
    }
}
