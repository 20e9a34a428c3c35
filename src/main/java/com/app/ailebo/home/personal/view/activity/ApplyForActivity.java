/*
 * Sends one "applylive" request for the logged-in user when the bottom button is tapped, and
 * reports the outcome. applySuccess shows a loading indicator and posts the request through the
 * shared HttpManager. The listener field receives the reply, hides the indicator and checks two
 * codes: the entity code must be 1 and the nested result code must be "1". On success an
 * ApplyForSuccessDialog is shown, and its dismissal saves the flag through SaveCache.setIsZhuBo
 * and opens HomeActivity. Any other reply, or an error, is reported as a toast.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.home.personal.view.dialog.ApplyForSuccessDialog;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.ApplyZhuBoPostApi;

public class ApplyForActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * Created anew on each successful reply and null until the first one.
     */
    private ApplyForSuccessDialog dialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.personal_apply);
        btnBottom.setText(R.string.personal_apply_go);
        btnBottom.setEnabled(true);
    }

    @OnClick({R.id.iv_back, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_bottom:
                applySuccess();
                break;
        }
    }


    private void applySuccess() {
        showLoading("申请中....");
        // The listener is a field initialised with the instance, so it already exists before any
        // click can reach this method.
        ApplyZhuBoPostApi postEntity = new ApplyZhuBoPostApi(getFansListListener, this);
        ApplyZhuBoPostApi.Params params = new ApplyZhuBoPostApi.Params.Builder().command("applylive").token(SaveCache.getToken())
                .build();

        postEntity.setBuild(params);
        // The request's own progress display is off because showLoading above already covers the
        // wait, and both callbacks call hideLoading.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }


    HttpOnNextListener getFansListListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            // Outer code 1 means the call itself succeeded; the nested result code then decides
            // acceptance, and the nested message is shown otherwise.
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    dialog = new ApplyForSuccessDialog(getContext());
                    // The flag is saved and HomeActivity started only when the dialog is
                    // dismissed, so the user sees the confirmation first.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            SaveCache.setIsZhuBo("1");
                            Intent intent = new Intent();
                            intent.setClass(getContext(), HomeActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.show();

                } else {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            } else {
                ToastUtil.showToast(getContext(), resultEntity.getMessage());

            }
        }

        @Override
        public void onError(int code, Throwable e) {
            // The throwable's message is shown, and the loading indicator is hidden here too so it
            // does not stay up after a failed call.
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());

        }
    };
}
