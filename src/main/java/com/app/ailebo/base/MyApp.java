/*
 * Runs once per process before any activity and sets up the shared services that the rest of the
 * app reaches through static members: the preferences store, logging, Fresco, the WeChat API
 * object, the chat client and push registration. Order inside onCreate matters. context and SpUtil
 * are set first so later steps and screens can use them. Fresco is initialized before any activity
 * can inflate a drawee view. The public static fields hold process-wide state that other screens
 * read and write.
 */
package com.app.ailebo.base;

import android.app.Application;
import android.content.Context;

import com.app.ailebo.base.util.SpUtil;
import com.app.ailebo.wxapi.WechatPayUtil;
import com.dortania.netdata.responsedata.model.LevelList;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口（清单中的 application）：初始化存储、日志、图片加载、微信、环信聊天和推送
 */
public class MyApp extends Application {

    /**
     * Application context, stored statically so code without a Context of its own, such as
     * ShareUtil's toasts, can reach it through getContext; it stays null until onCreate runs.
     */
    private static Context context;

    /** 用户等级列表，HomeActivity 从服务器取到后填入 */
    public static List<LevelList> mLevelList = new ArrayList<>();

    /** 手机号区号，登录时上传 */
    public static String mAreaCode = "";

    /** 微信 API（登录授权/分享） */
    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // SaveCache 的读写都经过 SpUtil
        SpUtil.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // SimpleDraweeView 需要先初始化 Fresco；没有本地库目录时（不在真机上）SoLoader 不加载 .so
        if (getApplicationInfo().nativeLibraryDir == null) {
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this);
        regToWx();
        initHx();
        initPush();
    }

    /** 环信聊天（直播间消息） */
    private void initHx() {
        EMOptions options = new EMOptions();
        // Friend invitations are not accepted automatically, so they are left for the app to
        // handle.
        options.setAcceptInvitationAlways(false);
        EMClient.getInstance().init(this, options);
        EMClient.getInstance().setDebugMode(false);
    }

    /** 友盟推送注册 */
    private void initPush() {
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.d("deviceToken: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.e("push register failed: " + s + " " + s1);
            }
        });
    }

    private void regToWx() {
        // The third argument asks the WeChat SDK to check the app signature; registering with the
        // same APP_ID is what makes api usable for sharing and login elsewhere.
        api = WXAPIFactory.createWXAPI(this, WechatPayUtil.APP_ID, true);
        api.registerApp(WechatPayUtil.APP_ID);
    }

    public static Context getContext() {
        return context;
    }
}
