package com.app.ailebo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.app.ailebo.base.data.SaveCache;
import com.dortania.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信回调页：授权（绑定微信提现）成功后用 code 换 openid 和昵称，存到 SaveCache；
 * BindWxActivity 在 onResume 里检查 openid
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WeChatUtil.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getOpenId(((SendAuth.Resp) baseResp).code);
        } else {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showToast(this, "已取消");
            } else if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                ToastUtil.showToast(this, "授权失败");
            }
            finish();
        }
    }

    /**
     * code 换 access_token 和 openid，再取微信昵称
     */
    private void getOpenId(String code) {
        final OkHttpClient client = new OkHttpClient();
        HttpUrl url = HttpUrl.parse("https://api.weixin.qq.com/sns/oauth2/access_token").newBuilder()
                .addQueryParameter("appid", WeChatUtil.APP_ID)
                .addQueryParameter("secret", WeChatUtil.APP_SECRET)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done("授权失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    final String openId = json.optString("openid");
                    String token = json.optString("access_token");
                    if (openId.isEmpty()) {
                        done("授权失败");
                        return;
                    }
                    HttpUrl infoUrl = HttpUrl.parse("https://api.weixin.qq.com/sns/userinfo").newBuilder()
                            .addQueryParameter("access_token", token)
                            .addQueryParameter("openid", openId)
                            .build();
                    Response info = client.newCall(new Request.Builder().url(infoUrl).build()).execute();
                    String nickname = new JSONObject(info.body().string()).optString("nickname");
                    SaveCache.setOpenId(openId);
                    SaveCache.setWxUserName(nickname);
                    done(null);
                } catch (Exception e) {
                    done("授权失败");
                }
            }
        });
    }

    private void done(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (msg != null) {
                    ToastUtil.showToast(WXEntryActivity.this, msg);
                }
                finish();
            }
        });
    }
}
