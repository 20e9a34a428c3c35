/*
 * Asks WeChat for authorization and, once an open id is stored in SaveCache, opens TiXianActivity
 * with the money, type and change id extras and closes itself. When WeChat is installed, the bind
 * button sends a SendAuth request with scope "snsapi_userinfo" through MyApp.api; otherwise it
 * shows a toast. onResume does the forwarding, so it runs on first display and on every return to
 * this screen, including coming back from WeChat.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.wxapi.WeChatUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dortania.common.util.ToastUtil;

public class BindWxActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bind_btn)
    TextView bindBtn;
    /**
     * Taken from the intent and passed on unchanged; money defaults to 0 when the extra is absent.
     */
    Float money;
    String type, changeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wx_acitivyt);
        ButterKnife.bind(this);
        money = getIntent().getFloatExtra("money", 0.00f);
        type = getIntent().getStringExtra("type");
        changeId = getIntent().getStringExtra("change_id");
    }


    @OnClick({R.id.back_btn, R.id.bind_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bind_btn:
                loginWx();
                break;
        }
    }

    private void loginWx() {
        if (!WeChatUtil.isWeixinAvilible(getContext())) {
            ToastUtil.showToast(getContext(), "您的微信尚未安装，无法支付。请安装后重试");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            MyApp.api.sendReq(req);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty or missing open id keeps the user here; finish afterwards removes this screen
        // from the back stack.
        if (!TextUtils.isEmpty(SaveCache.getOpenId())) {
            Intent intent = new Intent();
            intent.putExtra("money",money);
            intent.putExtra("type",type);
            intent.putExtra("change_id",changeId);
            intent.setClass(getContext(),TiXianActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
