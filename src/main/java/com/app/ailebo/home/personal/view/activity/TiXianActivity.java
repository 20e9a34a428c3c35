/*
 * Shows an amount and the cached WeChat account name, and on a button press posts a "take_money"
 * request through the shared HttpManager. onCreate must run first because it copies money, type
 * and changeId from the Intent extras, and tixian() later sends those fields together with the
 * cached token and openid. The response listener hides the loading indicator that tixian() showed.
 * On a nested result code of "1" it toasts success, posts TiXianSuccessEvent on the default
 * EventBus and finishes; otherwise it toasts the server's message.
 */
package com.app.ailebo.home.personal.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.personal.event.TiXianSuccessEvent;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.TiXianPostApi;

import org.greenrobot.eventbus.EventBus;

public class TiXianActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.tixian_btn)
    TextView tixianBtn;

    /**
     * Defaults to 0 and stays 0 when the Intent carries no "money" extra; the request is then
     * still sent, with cash "0.0".
     */
    Float money = 0f;
    /**
     * Both are null when their extras are missing, and are forwarded unchanged as branch_flag and
     * change_id.
     */
    String type, changeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);

        money = getIntent().getFloatExtra("money", 0f);
        type = getIntent().getStringExtra("type");
        changeId = getIntent().getStringExtra("change_id");
        nameTv.setText("微信账户：" + SaveCache.getWxUserName());
        // Float concatenation always keeps a decimal, so 12.5f shows "¥12.5" and 10f shows
        // "¥10.0".
        moneyTv.setText("¥" + money);
    }

    @OnClick({R.id.back_btn, R.id.tixian_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tixian_btn:
                tixian();
                break;
        }
    }

    /**
     * 提现
     */
    private void tixian() {
        // Shown here and hidden in both listener callbacks; the request's own progress is switched
        // off below, so only this indicator appears.
        showLoading();

        TiXianPostApi postEntity = new TiXianPostApi(tixianListener, this);
        TiXianPostApi.Params params = new TiXianPostApi.Params.Builder()
                .command("take_money")
                .token(SaveCache.getToken())
                .branch_flag(type)
                .cash(money + "")
                .change_id(changeId)
                .openid(SaveCache.getOpenId())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener tixianListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            // Success is checked on two levels: the outer int code 1 means the call went through,
            // and then the nested string code "1" means the operation was accepted. Each failure
            // level toasts its own message.
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "提现成功");
                    // Posted before finish() so subscribers can react while this screen closes.
                    EventBus.getDefault().post(new TiXianSuccessEvent());
                    finish();
                }else{
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            } else {
                ToastUtil.showToast(getContext(), resultEntity.getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };
}
