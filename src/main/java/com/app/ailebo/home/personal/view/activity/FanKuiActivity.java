/*
 * Collects free-text feedback and posts it to the server. A click on the submit view first checks
 * that the text box is not empty. submit() then shows a loading indicator and sends a
 * FanKuiPostApi request through the HttpManager singleton, carrying the "advice" command, the
 * cached token and the text. SaveListener receives the outcome: it hides the loading, then either
 * finishes the activity or shows the error message.
 */
package com.app.ailebo.home.personal.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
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
import com.dortania.netdata.postapi.FanKuiPostApi;

public class FanKuiActivity extends BaseActivity {

    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_kui);
        ButterKnife.bind(this);
        getTitleBar().setTitle("意见反馈");
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces
        // counts as filled in and is sent. Empty text shows a prompt toast and sends nothing.
        if (TextUtils.isEmpty(content.getText().toString())) {
            ToastUtil.showToast(getContext(), "请输入反馈内容");
        } else {
            submit();
        }

    }

    /**
     * onNext hides the loading shown by submit() and closes this screen; onError hides it and
     * tells the user the submit failed.
     */
    HttpOnNextListener SaveListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            ToastUtil.showOkToast(getContext(), "反馈成功");
            FanKuiActivity.this.finish();
        }

        @Override
        public void onError(int code, Throwable e) {
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * Builds and dispatches the request without waiting for it. The result arrives later in
     * SaveListener, which is where the loading shown here gets hidden on both success and error.
     */
    private void submit() {
        showLoading("提交中");
        FanKuiPostApi postEntity = new FanKuiPostApi(SaveListener, this);
        FanKuiPostApi.Params params = new FanKuiPostApi.Params.Builder().command("advice").token(SaveCache.getToken())
                .content(content.getText().toString()).build();
        postEntity.setBuild(params);
        // The request's own progress display is turned off, so the showLoading call above is the
        // only indicator the user sees while the request runs.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

}
