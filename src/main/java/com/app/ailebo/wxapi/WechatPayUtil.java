package com.app.ailebo.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：创建并注册 IWXAPI
 */
public class WechatPayUtil {

    public static IWXAPI createPay(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(WeChatUtil.APP_ID);
        return api;
    }
}
