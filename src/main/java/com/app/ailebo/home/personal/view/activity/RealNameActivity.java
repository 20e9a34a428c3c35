/*
 * Collects a person's name and ID number and submits them for real-name verification. Two text
 * watchers keep the submit button enabled only while both fields hold text, and a key listener
 * limits the ID field to digits and X. Tapping submit calls realName, which sends both values with
 * the session token. On success, realNameListener marks the user as verified in SaveCache, and
 * initData stores the name and moves to the success screen. The agreement line opens XieYiActivity
 * with a title extra.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.login.view.activity.XieYiActivity;
import com.dortania.common.baseview.MyCleanEditText;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.RealNamePostApi;
import com.dortania.netdata.responsedata.RealNameResponseData;

public class RealNameActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_bottom)
    Button btn_real_name;
    @BindView(R.id.tv_xy)
    TextView tv_xy;
    @BindView(R.id.edit_name)
    MyCleanEditText edit_name;
    @BindView(R.id.edit_id)
    MyCleanEditText edit_id;

    /**
     * Each watcher updates only its own flag and then combines both, so the button state reflects
     * both fields whichever one changed last.
     */
    private boolean idIsEmpty = true;
    private boolean nameIsEmpty = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        tv_title.setText("实名认证");
        btn_real_name.setText("同意协议并认证");
        String read_agreeuniversal_name = "已阅读并同意《用户协议及隐私条款》";
        SpannableStringBuilder builder = new SpannableStringBuilder(read_agreeuniversal_name);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);
        // Index 6 is the opening 《 after the six leading characters; the end index length - 1 is
        // exclusive, so the span stops just before the final character.
        builder.setSpan(blueSpan, 6, read_agreeuniversal_name.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_xy.setText(builder);
    }

    private void initListener() {
        edit_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty is true for null or zero length, so a field holding only
                // spaces still counts as filled.
                idIsEmpty = TextUtils.isEmpty(s);
                btn_real_name.setEnabled(!idIsEmpty && !nameIsEmpty);
            }
        });

        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nameIsEmpty = TextUtils.isEmpty(s);
                btn_real_name.setEnabled(!idIsEmpty && !nameIsEmpty);
            }
        });

        // Replacing the key listener limits typed input to the characters listed; reporting
        // TYPE_CLASS_PHONE makes the soft keyboard show a phone-style keypad.
        edit_id.setKeyListener(new NumberKeyListener() {
            @Override
            @NonNull
            protected char[] getAcceptedChars() {
                char[] chars = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0','X','x'};
                return chars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
    }

    @OnClick({R.id.btn_bottom, R.id.tv_xy, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                realName();
                break;
            case R.id.tv_xy:
                Intent intent = new Intent();
                // XieYiActivity reads the page heading from the "title" extra.
                intent.putExtra("title", "用户协议与隐私条款");
                intent.setClass(getContext(), XieYiActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    //实名认证
    HttpOnNextListener<BaseResultEntity<RealNameResponseData>> realNameListener = new HttpOnNextListener<BaseResultEntity<RealNameResponseData>>() {
        // hideLoading runs first on both the success and error paths so the spinner started in
        // realName always stops.
        @Override
        public void onNext(BaseResultEntity<RealNameResponseData> resultEntity) {
            hideLoading();
            // When the result is null, only the spinner is hidden and no message is shown.
            if (resultEntity.getResult() != null && resultEntity.getResult().getCode().equals("1")) {
                // The verified flag is saved before initData moves on, so later screens reading
                // SaveCache see it straight away.
                SaveCache.setIsShiMing("1");
                initData();
            } else if (resultEntity.getResult() != null) {
                ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            // The exception's own message is what the user sees.
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    //保存实名并进入认证成功页
    private void initData() {
        // The name is read from the field at success time; the success screen reads it back from
        // SaveCache and masks it.
        SaveCache.setRealName(edit_name.getText().toString());
        Intent intent = new Intent();
        intent.setClass(this, RealNameSuccessActivity.class);
        startActivity(intent);
        // Finishing this screen means going back from the success screen does not return to the
        // filled-in form.
        this.finish();
    }

    //实名认证接口
    private void realName() {
        // Values are sent as typed; apart from the character filter on the ID field, nothing
        // checks their format here.
        String name = edit_name.getText().toString();
        String id = edit_id.getText().toString();
        showLoading();
        RealNamePostApi postEntity = new RealNamePostApi(realNameListener, RealNameActivity.this);
        RealNamePostApi.Params params = new RealNamePostApi.Params.Builder()
                .command("real_name")
                .token(SaveCache.getToken())
                .user_name(name)
                .user_card_id(id)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
