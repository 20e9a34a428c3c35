/*
 * Runs a phone-plus-verification-code login page, with a locally generated four-digit picture
 * check placed in front of the code request. On creation it starts a background request whose
 * "row" value lands in codeurls, and it shows a random code on a button and on a hidden label.
 * Tapping get-code needs a valid phone and a matching typed picture code before it passes codeurls
 * to LoginPresenter.getCode. The fragment serves as the presenter's IUserLoginView: its getters
 * supply the inputs, and startCountDown and goMainActicvity are its reactions. Lifecycle order
 * matters: views bind in onCreateView, the presenter appears in onActivityCreated, the countdown
 * handler in onLazyLoad, and onDestroyView unbinds and stops the timer.
 */
package com.app.ailebo.login.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.view.BaseFragment;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.home.index.event.LoginInEvent;
import com.app.ailebo.login.presenter.LoginPresenter;
import com.app.ailebo.login.view.IUserLoginView;
import com.app.ailebo.login.view.activity.LoginWithPwdActivity;
import com.app.ailebo.login.view.activity.RegisterActivity;
import com.app.ailebo.login.view.activity.XieYiActivity;
import com.orhanobut.logger.Logger;
import com.dortania.common.baseview.MyCleanEditText;
import com.dortania.common.util.AppValidationMgr;
import com.dortania.common.util.ToastUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginWithCodeFragment extends BaseFragment implements IUserLoginView {


    Unbinder unbinder;
    @BindView(R.id.tt_login_withcode_phone)
    MyCleanEditText ttLoginWithcodePhone;
    @BindView(R.id.tt_login_withcode_code)
    MyCleanEditText ttLoginWithcodeCode;
    @BindView(R.id.tt_login_withcode_getcode)
    TextView ttLoginWithcodeGetcode;
    @BindView(R.id.img_code)
    EditText img_code;
    @BindView(R.id.tt_login_withcode_denglu_btn)
    Button ttLoginWithcodeDengluBtn;
    /**
     * Both flags start false and are shared by the two text watchers, which recompute the login
     * button from both on every edit.
     */
    private boolean isPhone;//记录手机号码是否输入
    private boolean isCode;//记录验证码是否输入

    private LoginPresenter presenter;

    /**
     * The Timer ticks on its own thread, and mHandler relays each tick to the thread that created
     * it; mWaitTime is the number of seconds left to show on the get-code label.
     */
    private Timer mSendVerifyCodeTimer;
    private int mWaitTime;
    private Handler mHandler;
    @BindView(R.id.imgcodelogin)
    Button imgcodelogin;


    /**
     * Holds the latest string from randomCode, which is mirrored into the imgcodelogin button text
     * and into hidden_rand.
     */
    private String code;//定义生成random的String存储随机数
    /**
     * Stays null until the background request in getImgCode succeeds and parses; it is written on
     * OkHttp's callback thread and read on the click thread.
     */
    public String codeurls;//定义验证码路径
    /**
     * The get-code click compares the typed img_code text against this label's text, not against
     * the code field.
     */
    @BindView(R.id.hidden_rand)
    TextView hidden_rand;//拿到隐藏的tv获取正确答案


    //生成随机数字验证
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_withcode, null);
        this.unbinder = ButterKnife.bind(this, view);
        // The request runs asynchronously and the view is returned before codeurls is filled, so
        // an early get-code tap can still find it null.
        getImgCode();//拿到验证码

        //得到验证码
        code = randomCode();
        imgcodelogin.setText(code);
        hidden_rand.setText(code);

        return view;
    }

    /**
     * Each round truncates Math.random()*10 to a digit from 0 to 9, so four rounds give strings
     * such as "0473" with leading zeros kept; as a side effect the result is also stored in code.
     */
    private String randomCode() {
        //随机用数字组四位验证码
        String strRand = "";
        for (int i = 0; i < 4; i++) {
            strRand += String.valueOf((int) (Math.random() * 10));
        }
        code = strRand;
        return code;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created after onCreateView has bound the views, and it receives this
        // fragment as its view.
        presenter = new LoginPresenter(this);
        //根据手机号码和验证码控制登录按钮
        ttLoginWithcodeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Example: with a phone typed, entering one code character sets isCode and enables
            // login, and clearing the code disables it again.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    isCode = false;
                } else {
                    isCode = true;
                }
                if (isPhone && isCode) {
                    ttLoginWithcodeDengluBtn.setEnabled(true);
                } else {
                    ttLoginWithcodeDengluBtn.setEnabled(false);
                }
            }
        });
        ttLoginWithcodePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    isPhone = false;
                } else {
                    isPhone = true;
                }
                if (isPhone && isCode) {
                    ttLoginWithcodeDengluBtn.setEnabled(true);
                } else {
                    ttLoginWithcodeDengluBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public String getUserName() {
        return ttLoginWithcodePhone.getEditableText().toString();
    }

    @Override
    public String getPassWord() {
        return null;
    }

    @Override
    public String getCode() {
        return ttLoginWithcodeCode.getEditableText().toString();
    }

    /**
     * LoginInEvent is posted before HomeActivity starts, so subscribers learn of the login first;
     * this needs getContext() to be non-null.
     */
    @Override
    public void goMainActicvity() {
        //发送登录成功成功event通知
        EventBus.getDefault().post(new LoginInEvent());
        Intent intent = new Intent();
        intent.setClass(getContext(), HomeActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void refresh() {

    }

    /**
     * Depends on onLazyLoad having set mHandler. The timer sends message 100 at once and then
     * every second. Trace: the first tick lowers 60 to 59 and shows "59s后重发"; after 60 ticks
     * mWaitTime is 0, and the 61st tick cancels the timer and re-enables the label as "重新发送".
     */
    @Override
    public void startCountDown() {
        mWaitTime = 60;
        //开始倒计时
        mSendVerifyCodeTimer = new Timer();
        mSendVerifyCodeTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(100);
            }
        }, 0, 1000);
        // The label stays disabled until the handler re-enables it, which blocks repeat requests
        // during the wait.
        ttLoginWithcodeGetcode.setEnabled(false);

    }

    @Override
    public String getAreaCode() {
        return MyApp.mAreaCode;
    }

    @Override
    public void onLazyLoad() {
        Logger.d("加载验证码登录页面");
        // Because the handler is created here, startCountDown relies on this method having run
        // first; a Handler built without a Looper binds to the calling thread's looper.
        mHandler = new CheckCodeHandler();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling the timer stops further ticks from updating views that were just unbound.
        if (mSendVerifyCodeTimer != null) {
            mSendVerifyCodeTimer.cancel();
            mSendVerifyCodeTimer = null;
        }
    }

    @OnClick({R.id.tt_login_withcode_close, R.id.tt_login_withcode_getcode, R.id.tt_login_withcode_zhuce, R.id.tt_login_withcode_gomima, R.id.tt_login_withcode_denglu_btn, R.id.tt_login_withcode_xieyi, R.id.tt_login_withcode_yinsi,R.id.imgcodelogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Starts HomeActivity and then finishes the host; the cast assumes the fragment sits
            // in an Activity.
            case R.id.tt_login_withcode_close:
                Intent intent1 = new Intent();
                intent1.setClass(getContext(), HomeActivity.class);
                startActivity(intent1);
                ((Activity) getContext()).finish();
                break;
            // Regenerates the picture code and refreshes both the button and the hidden label, so
            // a previously typed value no longer matches.
            case R.id.imgcodelogin:
                //点击的时候变更验证码
                code = randomCode();
                imgcodelogin.setText(code);
                hidden_rand.setText(code);
                break;
            case R.id.tt_login_withcode_getcode:
                //如果输入的手机号为空，需要提示请输入手机号
                if (TextUtils.isEmpty(ttLoginWithcodePhone.getEditableText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入手机号");
                } else if (!AppValidationMgr.isPhone(ttLoginWithcodePhone.getEditableText().toString())) {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.error_phone));
                } else {
                    //需要输入图形验证码和请求的图形验证码一致，才给予获取验证码
                    String codeText = img_code.getText().toString();
                    String hidden = hidden_rand.getText().toString();

                    if (codeText.equals(hidden)) {
                        // A match while codeurls is still null means getImgCode has not succeeded
                        // yet, so the request is retried and a network-error toast shown; the user
                        // must tap again after it arrives.
                        if (codeurls == null) {
                            getImgCode();
                            ToastUtil.showToast(getContext(), "网络异常");
                        } else {
                            presenter.getCode(codeurls);
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "图形验证码不正确，请重新输入");
                    }
                }
                break;
            case R.id.tt_login_withcode_zhuce:
                startActivity(new Intent(getContext(), RegisterActivity.class));
                break;
            case R.id.tt_login_withcode_gomima:
                Intent intent = new Intent();
                intent.setClass(getContext(), LoginWithPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tt_login_withcode_xieyi:
            case R.id.tt_login_withcode_yinsi:
                Intent intent2 = new Intent();
                intent2.putExtra("title", "用户协议与隐私条款");
                intent2.setClass(getContext(), XieYiActivity.class);
                startActivity(intent2);
                break;
            // This button is enabled only while both fields hold text, and the presenter performs
            // the login.
            case R.id.tt_login_withcode_denglu_btn:
                presenter.loginWithCode();
                break;
        }
    }

    /**
     * Handles each timer message on the creating thread. The getContext and isFinishing checks
     * skip view updates once the fragment is detached or its activity is closing, while the
     * counter still falls and the timer still stops.
     */
    private class CheckCodeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (mWaitTime <= 0) {
                if (mSendVerifyCodeTimer != null) {
                    mSendVerifyCodeTimer.cancel();
                    mSendVerifyCodeTimer = null;
                }
                if (getContext() != null && (!((Activity) getContext()).isFinishing())) {
                    ttLoginWithcodeGetcode.setEnabled(true);
                    ttLoginWithcodeGetcode.setText("重新发送");
                }
            } else {
                mWaitTime = mWaitTime - 1;
                if (getContext() != null && (!((Activity) getContext()).isFinishing())) {
                    ttLoginWithcodeGetcode.setText(mWaitTime + "s后重发");
                }
            }
        }
    }


    /**
     * 获取图片验证码
     */
    private void getImgCode() {
        // The outer catch covers only errors raised while building and enqueuing the request;
        // onFailure is empty, so a network failure leaves codeurls unchanged.
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(com.dortania.netdata.http.ServerUrl.rewrite("https://api.example/vn4.1/app-api/random/num"))
                    .method("GET", null)
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call mcall, IOException e) {

                }

                @Override
                public void onResponse(Call mcall, Response response) throws IOException {
                    // Runs on OkHttp's background thread; if "row" is absent or is not a String,
                    // the exception is logged and codeurls keeps its previous value.
                    String data = response.body().string();
                    try {
                        JSONObject result = new JSONObject(data);
                        codeurls = (String) result.get("row");
                    } catch (Exception e) {
                        Log.e("response", "parse error", e);
                    }
                    Log.d("response", data);
                }
            });
        } catch (Exception e) {
            Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
        }
    }

}
