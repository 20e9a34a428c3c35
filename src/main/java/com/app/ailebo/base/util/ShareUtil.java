/*
 * Shares a link to WeChat chats or Moments through MyApp.api, and to QQ through a plain-text
 * ACTION_SEND intent aimed at the QQ package. The overloads without a thumbnail or image pass
 * null. The WeChat paths depend on MyApp.onCreate having registered api. The class keeps no state,
 * so any instance behaves the same, and every failure is reported by a toast posted to the main
 * thread.
 */
package com.app.ailebo.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.app.ailebo.base.MyApp;
import com.dortania.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 分享链接到微信好友、朋友圈和 QQ。没有安装对应应用时提示用户，不分享。
 */
public class ShareUtil {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public void shareLinkToWx(String url, String title, String description) {
        shareLinkToWx(url, title, description, null);
    }

    public void shareLinkToWx(String url, String title, String description, Bitmap thumb) {
        shareToWx(url, title, description, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareLinkToPYQ(String url, String title, String description) {
        shareLinkToPYQ(url, title, description, null);
    }

    public void shareLinkToPYQ(String url, String title, String description, Bitmap thumb) {
        shareToWx(url, title, description, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareQQ(Context context, String url, String title, String description) {
        shareQQ(context, url, title, description, null);
    }

    /**
     * QQ 没有接入 SDK：交给 QQ 的文本分享，图片地址不带上
     */
    public void shareQQ(Context context, String url, String title, String description, String imageUrl) {
        // The check comes first because an intent restricted to an uninstalled package has no
        // target, and startActivity would throw ActivityNotFoundException.
        if (!isInstalled(context, QQ_PACKAGE)) {
            toast("您还没有安装QQ，无法分享");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        // NEW_TASK lets context be a non-activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void shareToWx(String url, String title, String description, Bitmap thumb, int scene) {
        // api is null until MyApp.onCreate has run; both cases show the same prompt.
        if (MyApp.api == null || !MyApp.api.isWXAppInstalled()) {
            toast("您还没有安装微信，无法分享");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is echoed back in WeChat's response, and the timestamp keeps it
        // distinct between shares.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // false means the SDK could not hand the request to WeChat; true does not mean the user
        // finished sharing.
        if (!MyApp.api.sendReq(req)) {
            toast("分享失败");
        }
    }

    private boolean isInstalled(Context context, String pkg) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // is how absence is detected.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 直播间的分享在子线程里调用，提示放到主线程 */
    private void toast(final String text) {
        // Posting to the main looper lets toast be called from any thread, which keeps the Toast
        // call on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(MyApp.getContext(), text);
            }
        });
    }
}
