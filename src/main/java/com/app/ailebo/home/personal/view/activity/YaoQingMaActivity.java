/*
 * Takes an invite code from an edit box and posts it as "fill_invite" together with the cached
 * token through the shared HttpManager. The listener hides loading and, on nested code "1", toasts
 * success and closes the screen; otherwise it toasts the server message. When the screen is
 * created the status bar is made transparent so the layout can draw beneath it.
 */
package com.app.ailebo.home.personal.view.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.YaoQingMaPostApi;

public class YaoQingMaActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.yaoqingma_edit)
    EditText yaoqingmaEdit;
    @BindView(R.id.lingqu_btn)
    TextView lingquBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yao_qing_ma);
        ButterKnife.bind(this);

        hideActivityStateTab();
    }

    /**
     * 设置透明状态栏
     */
    protected void hideActivityStateTab() {
        // On API 19–20 only the translucent-status flag is available. From API 21 the bar colour
        // is set directly instead, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent flag has to be cleared because, while it is set, setStatusBarColor
            // has no effect. Drawing the system bar backgrounds is likewise required for the
            // colour to apply.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Lets the content extend under the status bar while keeping the inset layout stable.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
        }
    }

    @OnClick({R.id.back_btn, R.id.lingqu_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.lingqu_btn:
                // Only a completely empty field is rejected; the text is not trimmed before
                // sending.
                if (TextUtils.isEmpty(yaoqingmaEdit.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入邀请码");
                } else {
                    setMa();
                }
                break;
        }
    }

    private void setMa() {
        showLoading();

        YaoQingMaPostApi postEntity = new YaoQingMaPostApi(listener, this);
        YaoQingMaPostApi.Params params = new YaoQingMaPostApi.Params.Builder()
                .command("fill_invite")
                .token(SaveCache.getToken())
                .invite_code(yaoqingmaEdit.getText().toString())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        // The request's own progress is turned off because showLoading above already shows an
        // indicator.
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener listener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            // The outer int code 1 means the call went through, and the nested string code "1"
            // means the code was accepted. Each level toasts its own message on failure.
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "领取成功");
                    finish();
                } else {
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
            // Shows the exception's message for network or parsing failures; the screen stays open
            // so the user can retry.
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };
}
