/*
 * Drives a password-reset screen where the user enters a phone number, a locally shown four-digit
 * image code, an SMS code and a new password. onCreate starts an OkHttp fetch that stores the
 * response's "row" value in codeurls and draws the image code. A get-code tap checks the phone and
 * the typed image code, then posts a "verify" request carrying codeurls; a confirmed send starts a
 * 60-second resend countdown driven by a Timer and a main-thread Handler. A reset tap checks the
 * phone and the password length and posts a "find_pw" request, ending the activity on success.
 * Three text watchers share flags that keep the reset button enabled only while the phone,
 * password and SMS-code fields are all non-empty.
 */
package com.app.ailebo.login.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.baseview.MyCleanEditText;
import com.dortania.common.util.AppValidationMgr;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.FindPassWordPostApi;
import com.dortania.netdata.postapi.GetCodePostApi;
import com.dortania.netdata.responsedata.GetCodeResponseData;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassWordActivity extends BaseActivity {
    @BindView(R.id.tt_login_withcode_close)
    ImageView ttLoginWithcodeClose;
    @BindView(R.id.tt_findpwd_phone)
    MyCleanEditText ttFindpwdPhone;
    @BindView(R.id.tt_login_withcode_getcode)
    TextView ttLoginWithcodeGetcode;
    @BindView(R.id.tt_findpwd_code)
    MyCleanEditText ttFindpwdCode;
    @BindView(R.id.tt_login_withpwd_pwd)
    MyCleanEditText ttLoginWithpwdPwd;
    @BindView(R.id.tt_findpwd_btn)
    Button ttFindpwdBtn;
    /**
     * Ticks once a second during the resend countdown; it is null when no countdown runs, and the
     * handler or onDestroy cancel it and set it back to null.
     */
    private Timer mSendVerifyCodeTimer;
    /**
     * Created in onCreate on the main thread, so the ticks posted from the timer thread reach
     * handleMessage on that thread, where views may be touched.
     */
    private Handler mHandler;
    /**
     * Seconds left before the get-code view is enabled again; startCountDown resets it to 60 and
     * each tick lowers it by one.
     */
    private int mWaitTime;
    /**
     * The user types the digits shown on imgcodelogin here; they must equal hidden_rand exactly
     * before an SMS is requested.
     */
    @BindView(R.id.img_code)
    EditText img_code;
    @BindView(R.id.hidden_rand)
    TextView hidden_rand;
    @BindView(R.id.imgcodelogin)
    Button imgcodelogin;
    /**
     * code is the current four-digit image code; codeurls stays null until the random/num response
     * is parsed and is sent as randomCode in the verify request.
     */
    private String code, codeurls;
    private boolean isPhone, isPassWord, isCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pass_word);
        ButterKnife.bind(this);
        //生成图片验证码
        getImgCode();
        // The same digits go both on the button the user reads and into hidden_rand, the value the
        // get-code check compares against.
        code = randomCode();
        imgcodelogin.setText(code);
        hidden_rand.setText(code);

        // Must exist before any countdown starts, since every timer tick posts to it.
        mHandler = new CheckCodeHandler();

        ttFindpwdPhone.addTextChangedListener(new TextWatcher() {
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
                // Each watcher sets only its own flag but re-checks all three, so the button turns
                // on when the last empty field gets text and off as soon as any one is cleared;
                // the image-code field is not part of this rule.
                if (isPhone && isPassWord && isCode) {
                    ttFindpwdBtn.setEnabled(true);
                } else {
                    ttFindpwdBtn.setEnabled(false);
                }
            }
        });

        ttLoginWithpwdPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    isPassWord = false;
                } else {
                    isPassWord = true;
                }
                // A password shorter than 6 characters still enables the button here; the length
                // rule is applied only when it is tapped.
                if (isPhone && isPassWord && isCode) {
                    ttFindpwdBtn.setEnabled(true);
                } else {
                    ttFindpwdBtn.setEnabled(false);
                }
            }
        });

        ttFindpwdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    isCode = false;
                } else {
                    isCode = true;
                }
                if (isPhone && isPassWord && isCode) {
                    ttFindpwdBtn.setEnabled(true);
                } else {
                    ttFindpwdBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Each of the four digits comes from truncating Math.random() * 10 (0.73 gives 7), so leading
     * zeros survive, as in "0472"; the result is also stored in code.
     */
    private String randomCode() {
        String strRand = "";
        for (int i = 0; i < 4; i++) {
            strRand += String.valueOf((int) (Math.random() * 10));
        }
        code = strRand;
        return code;
    }

    @OnClick({R.id.tt_login_withcode_close, R.id.tt_login_withcode_getcode, R.id.tt_findpwd_btn, R.id.imgcodelogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tt_login_withcode_close:
                finish();
                break;
            case R.id.tt_login_withcode_getcode:
                // The checks run in order and stop at the first failure, each with its own toast:
                // phone present, phone format valid, typed image code equal to hidden_rand, then
                // codeurls already fetched.
                if (!TextUtils.isEmpty(ttFindpwdPhone.getEditableText().toString())) {
                    if (AppValidationMgr.isPhone(ttFindpwdPhone.getEditableText().toString())) {
                        if (img_code.getText().toString().equals(hidden_rand.getText().toString())) {
                            // A null codeurls means the random/num value has not been parsed yet;
                            // another fetch starts and the user must tap again.
                            if (codeurls == null) {
                                getImgCode();
                                ToastUtil.showToast(getContext(), "网络异常");
                            } else {
                                getCode(getContext(), ttFindpwdPhone.getEditableText().toString(), codeurls);
                            }

                        } else {
                            ToastUtil.showToast(getContext(), "图形验证码不正确，请重新输入");
                        }
                    } else {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.error_phone));
                    }
                } else {
                    ToastUtil.showToast(getContext(), "请输入手机号");

                }
                break;
            case R.id.tt_findpwd_btn:
                if (AppValidationMgr.isPhone(ttFindpwdPhone.getEditableText().toString())) {
                    // Both bounds are inclusive: 5 characters shows find_pwd_fail, 6 through 20 go
                    // on to findPwd, and 21 is rejected.
                    if ((ttLoginWithpwdPwd.getEditableText().toString().length() >= 6) && ((ttLoginWithpwdPwd.getEditableText().toString().length() <= 20))) {
                        findPwd();
                    } else {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.find_pwd_fail));
                    }
                } else {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.error_phone));
                }
                break;
            case R.id.imgcodelogin:
                // A new code replaces the expected value, so anything already typed into img_code
                // has to be retyped to match.
                code = randomCode();
                imgcodelogin.setText(code);
                hidden_rand.setText(code);
                break;
            default:
                break;
        }
    }

    /**
     * Runs only after the server confirms the send. The first tick fires with no delay, and the
     * get-code view stays disabled until the handler enables it again.
     */
    public void startCountDown() {
        mWaitTime = 60;
        mSendVerifyCodeTimer = new Timer();
        mSendVerifyCodeTimer.scheduleAtFixedRate(new TimerTask() {
          @Override
          public void run() {
              mHandler.sendEmptyMessage(100);
          }
        }, 0, 1000);
        ttLoginWithcodeGetcode.setEnabled(false);
    }

    /**
     * Success needs both the outer code 1 and the inner result code "1"; every other branch shows
     * the matching message and keeps the screen open, and each branch hides the loading view.
     */
    HttpOnNextListener onFindPwdListener = new HttpOnNextListener<BaseResultEntity<GetCodeResponseData>>() {

        @Override
        public void onNext(BaseResultEntity<GetCodeResponseData> codeResponseData) {
            if (codeResponseData.getCode() == 1) {
                if (codeResponseData.getResult().getCode().equals("1")) {
                    hideLoading();
                    ToastUtil.showToast(getContext(), "登录密码已修改成功");
                    finish();
                } else {
                    hideLoading();
                    ToastUtil.showToast(getContext(), codeResponseData.getResult().getMessage());

                }
            } else {
                // When the outer code is not 1, the inner result is not read and only the
                // envelope's message is shown.
                hideLoading();
                ToastUtil.showToast(getContext(), codeResponseData.getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            // Unlike the get-code listener, this adds no toast of its own after the base handling.
            hideLoading();
        }
    };

    private void findPwd() {
        // The phone, new password and SMS code are sent as typed; the cast needs getContext() to
        // be an RxAppCompatActivity.
        showLoading();
        FindPassWordPostApi postEntity = new FindPassWordPostApi(onFindPwdListener, (RxAppCompatActivity) getContext());
        FindPassWordPostApi.Params params = new FindPassWordPostApi.Params.Builder()
                .command("find_pw").phone(ttFindpwdPhone.getEditableText().toString())
                .password(ttLoginWithpwdPwd.getEditableText().toString()).verify_code(ttFindpwdCode.getEditableText().toString()).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(true);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener onGetCodeNextListener = new HttpOnNextListener<BaseResultEntity<GetCodeResponseData>>() {

        @Override
        public void onNext(BaseResultEntity<GetCodeResponseData> codeResponseData) {
            // Only full success starts the countdown, so a failed send leaves the get-code view
            // tappable.
            if (codeResponseData.getCode() == 1) {
                if (codeResponseData.getResult().getCode().equals("1")) {
                    hideLoading();
                    ToastUtil.showToast(getContext(), "验证码已发送");
                    startCountDown();
                } else {
                    hideLoading();
                    ToastUtil.showToast(getContext(), codeResponseData.getResult().getMessage());

                }
            } else {
                hideLoading();
                ToastUtil.showToast(getContext(), codeResponseData.getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };


    /**
     * 获取验证码
     *
     * @param context
     * @param phone
     * @param img_code
     */
    public void getCode(Context context, String phone, String img_code) {
        // onViewClicked passes codeurls as img_code, not the digits the user typed, and it is sent
        // as randomCode; context must be an RxAppCompatActivity for the cast.
        showLoading();
        GetCodePostApi postEntity = new GetCodePostApi(onGetCodeNextListener, (RxAppCompatActivity) context);
        GetCodePostApi.Params params = new GetCodePostApi.Params.Builder()
                .command("verify").phone(phone)
                .randomCode(img_code).type("3").build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(true);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }


    /**
     * With mWaitTime at 60, the first tick shows "59s后重发" and the 60th, about 59 s later, shows 0.
     * The 61st tick finds 0, stops and clears the timer, and enables the view with the resend
     * label.
     */
    private class CheckCodeHandler extends Handler {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            if (mWaitTime <= 0) {
                if (mSendVerifyCodeTimer != null) {
                    mSendVerifyCodeTimer.cancel();
                    mSendVerifyCodeTimer = null;
                }
                // Skips the view updates while the activity is finishing; the timer cancel above
                // still runs.
                if (!((Activity) getContext()).isFinishing()) {
                    ttLoginWithcodeGetcode.setEnabled(true);
                    ttLoginWithcodeGetcode.setText("重新发送");
                }
            } else {
                mWaitTime--;
                // The count drops even when the label is not updated.
                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                    ttLoginWithcodeGetcode.setText(mWaitTime + "s后重发");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here means no more ticks are posted for a destroyed screen; clearing the field
        // keeps the handler from cancelling again.
        if (null != mSendVerifyCodeTimer) {
            mSendVerifyCodeTimer.cancel();
            mSendVerifyCodeTimer = null;
        }
    }

    /**
     * 从网络获取图形验证码
     */
    private void getImgCode() {
        // The callback runs on an OkHttp worker thread and only writes codeurls, touching no
        // views.
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(com.dortania.netdata.http.ServerUrl.rewrite("https://api.example/vn4.1/app-api/random/num"))
                    .method("GET", null)
                    .build();
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String data = response.body().string();
                        JSONObject result = new JSONObject(data);
                        // A missing "row" field throws JSONException and a non-string value throws
                        // ClassCastException; both are logged and leave codeurls unchanged, which
                        // is null on first load.
                        codeurls = (String) result.get("row");
                        Log.d("response", data);
                    } catch (JSONException | ClassCastException e) {
                        Log.e("response", "invalid random code response", e);
                    }
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while building or enqueuing the request; the call's
            // own outcome arrives in the callback.
            Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
        }
    }
}
