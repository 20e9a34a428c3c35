package com.app.ailebo.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：创建并注册 IWXAPI。没有安装微信时 sendReq 返回 false，调用方提示“支付失败”，订单保持未支付。
 */
public class WechatPayUtil {

    /** 微信开放平台 AppID（占位，与 HomeMyOrderActivity / LiveOrderActivity 相同） */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI createPay(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(APP_ID);
        return api;
    }
}
