/*
 * Runs the phone registration screen: on open it makes a four-digit local image code, shows it in
 * two views and starts fetching a server random value into codeurl. Text watchers on the phone,
 * code and two password fields enable the register button only while all four are non-empty. The
 * get-code button checks the phone and the typed image code, then posts a verify request carrying
 * codeurl; on success a Timer ticks through mHandler to run a 60-second countdown on that button.
 * The register button checks the phone and passwords, posts the registration and opens the code
 * login screen on success.
 */
package com.app.ailebo.login.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.data.SaveCache;
import com.dortania.common.baseview.MyCleanEditText;
import com.dortania.common.util.AppSysMgr;
import com.dortania.common.util.AppValidationMgr;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetCodePostApi;
import com.dortania.netdata.postapi.RegisterPostApi;
import com.dortania.netdata.responsedata.GetCodeResponseData;
import com.dortania.netdata.responsedata.RegisterResponseData;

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

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tt_register_close)
    ImageView ttRegisterClose;
    @BindView(R.id.tt_register_phone)
    MyCleanEditText ttRegisterPhone;
    @BindView(R.id.tt_register_getcode)
    TextView ttRegisterGetcode;
    @BindView(R.id.tt_register_code)
    MyCleanEditText ttRegisterCode;
    @BindView(R.id.tt_register_pwd)
    MyCleanEditText ttRegisterPwd;
    @BindView(R.id.tt_register_btn)
    Button ttRegisterBtn;
    @BindView(R.id.tt_register_second_pwd)
    MyCleanEditText ttRegisterSecondPwd;
    @BindView(R.id.tt_register_yaoqingma)
    MyCleanEditText ttRegisterYaoqingma;
    @BindView(R.id.tt_register_xieyi)
    TextView ttRegisterXieyi;
    @BindView(R.id.tt_register_yinsi)
    TextView ttRegisterYinsi;
    @BindView(R.id.imgcode)
    Button imgcode;
    @BindView(R.id.yzimgcode)
    TextView yzimgcode;
    @BindView(R.id.hidden_rand)
    TextView hidden_rand;
    /**
     * Drives the resend countdown; non-null only while it runs, and cancelled either by the
     * handler when the count reaches zero or by onDestroy.
     */
    private Timer mSendVerifyCodeTimer;
    /**
     * Seconds left before a resend is allowed: set to 60 when a code is sent and lowered by one
     * for each handler message.
     */
    private int mWaitTime;
    /**
     * Created with the activity, so its messages run on the main thread; the Timer's task runs on
     * the Timer's own thread and posts here so the view changes happen on the main thread.
     */
    private Handler mHandler = new CheckCodeHandler();
    /**
     * One flag per required field, each true while its field is non-empty; the invite code field
     * has no flag, so it never holds the button disabled.
     */
    private boolean isPhone;
    private boolean isCode;
    private boolean isPwd;
    private boolean isPwd2;
    /**
     * Latest four-digit image code from randomCode, mirrored into hidden_rand, whose text is what
     * the get-code check compares the user's entry against.
     */
    private String code;
    /**
     * The "row" value from the random number response, sent as randomCode with the verify request;
     * it stays null until that response parses, and a get-code click while it is null refetches
     * instead of sending.
     */
    private String codeurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The local code is shown at once, but getImgCode is asynchronous, so codeurl is not yet
        // set when onCreate returns.
        code = randomCode();
        imgcode.setText(code);
        hidden_rand.setText(code);
        getImgCode();
        ttRegisterPhone.addTextChangedListener(new TextWatcher() {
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

                // The same four-flag check runs in every watcher, so an edit to any field
                // re-evaluates the button, and clearing one field disables it again even if the
                // other three are filled.
                if (isPhone && isCode && isPwd && isPwd2) {
                    ttRegisterBtn.setEnabled(true);
                } else {
                    ttRegisterBtn.setEnabled(false);
                }
            }
        });

        ttRegisterCode.addTextChangedListener(new TextWatcher() {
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
                if (isPhone && isCode && isPwd && isPwd2) {
                    ttRegisterBtn.setEnabled(true);
                } else {
                    ttRegisterBtn.setEnabled(false);
                }
            }
        });
        ttRegisterPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    isPwd = false;
                } else {
                    isPwd = true;
                }
                if (isPhone && isCode && isPwd && isPwd2) {
                    ttRegisterBtn.setEnabled(true);
                } else {
                    ttRegisterBtn.setEnabled(false);
                }
            }
        });
        ttRegisterSecondPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    isPwd2 = false;
                } else {
                    isPwd2 = true;
                }
                if (isPhone && isCode && isPwd && isPwd2) {
                    ttRegisterBtn.setEnabled(true);
                } else {
                    ttRegisterBtn.setEnabled(false);
                }
            }
        });
        // The close button has no ButterKnife click binding, so its listener is set here; it only
        // finishes the activity.
        ttRegisterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Handles one timer tick. Trace: mWaitTime starts at 60, the first tick (delay 0) makes it 59
     * and shows "59s后重发"; after 60 ticks it is 0, and the 61st, about a minute in, cancels the
     * timer and re-enables the button as "重新发送". View updates are skipped once the activity is
     * finishing.
     */
    private class CheckCodeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (mWaitTime <= 0) {
                if (mSendVerifyCodeTimer != null) {
                    mSendVerifyCodeTimer.cancel();
                    mSendVerifyCodeTimer = null;
                }
                if (!RegisterActivity.this.isFinishing()) {
                    ttRegisterGetcode.setEnabled(true);
                    ttRegisterGetcode.setText("重新发送");
                }

            } else {

                mWaitTime--;
                if (!RegisterActivity.this.isFinishing()) {
                    ttRegisterGetcode.setTextColor(getResources().getColor(R.color.text_cancel_color));
                    ttRegisterGetcode.setText(mWaitTime + "s后重发");
                }

            }
        }
    }

    /**
     * Concatenates four digits, each (int)(Math.random() * 10) in 0..9, as a string, so leading
     * zeros stay; digits 0, 3, 7, 1 give "0371". It also writes the result into code, so callers
     * that assign the return value repeat that store.
     */
    private String randomCode() {
        String strRand = "";
        for (int i = 0; i < 4; i++) {
            strRand += String.valueOf((int) (Math.random() * 10));
        }
        this.code = strRand;
        return this.code;
    }


    @OnClick({R.id.tt_register_login, R.id.tt_register_getcode, R.id.tt_register_btn, R.id.tt_register_xieyi, R.id.tt_register_yinsi, R.id.imgcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the image code makes a new local code only; codeurl is not refetched.
            case R.id.imgcode:
                code = randomCode();
                imgcode.setText(code);
                hidden_rand.setText(code);
                break;
            case R.id.tt_register_login:
                Intent intent = new Intent();
                intent.setClass(getContext(), LoginWithCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.tt_register_getcode:

                // Checks run in order: phone format, then the typed image code must equal the
                // hidden_rand text exactly, then codeurl must be loaded.
                if (!AppValidationMgr.isPhone(ttRegisterPhone.getEditableText().toString())) {
                    ToastUtil.showToast(this, getString(R.string.error_phone));
                } else {
                    if (yzimgcode.getText().toString().equals(hidden_rand.getText().toString())) {
                        // Null means the random number response has not arrived or did not parse;
                        // a refetch starts and the user must tap again once it completes.
                        if (codeurl == null) {
                            getImgCode();
                            ToastUtil.showToast(this, "网络异常");
                        } else {
                            getCode();
                        }
                    } else {
                        ToastUtil.showToast(this, "图形验证码不正确，请重新输入");
                    }


                }
                break;
            case R.id.tt_register_btn:
                if (!AppValidationMgr.isPhone(ttRegisterPhone.getEditableText().toString())) {
                    ToastUtil.showToast(this, getString(R.string.error_phone));
                } else {
                    // Both passwords must be 6 to 20 characters inclusive, so "abc12" (5) is
                    // rejected and a 20-character one passes; equality is checked only after both
                    // lengths pass.
                    if (ttRegisterPwd.getText().length() < 6 || ttRegisterPwd.getText().length() > 20) {
                        ToastUtil.showToast(this, getString(R.string.login_pwd_fail));
                    } else {
                        if (ttRegisterSecondPwd.getText().length() < 6 || ttRegisterSecondPwd.getText().length() > 20) {
                            ToastUtil.showToast(this, getString(R.string.login_pwd_fail));
                        } else {
                            if (!ttRegisterPwd.getText().toString().equals(ttRegisterSecondPwd.getText().toString())) {
                                ToastUtil.showToast(this, "两次输入密码不一致，请重新输入");
                            } else {
                                register();
                            }
                        }
                    }
                }
                break;
            // Both links open the same XieYiActivity with the same "title" extra, which it shows
            // in its title bar.
            case R.id.tt_register_xieyi:
            case R.id.tt_register_yinsi:
                Intent intent1 = new Intent();
                intent1.putExtra("title", "用户协议与隐私条款");
                intent1.setClass(getContext(), XieYiActivity.class);
                startActivity(intent1);
                break;
        }
    }

    HttpOnNextListener onGetCodeListener = new HttpOnNextListener<BaseResultEntity<GetCodeResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetCodeResponseData> getCodeResponseData) {
            hideLoading();
            // Result code "1" means the code was sent; any other code shows the server's message
            // and leaves the button enabled so the user can retry.
            if (getCodeResponseData.getResult().getCode().equals("1")) {
                ToastUtil.showToast(RegisterActivity.this, "验证码已发送");
                // Starts the countdown at 60 with a tick every 1000 ms beginning now; disabling
                // the button keeps further get-code clicks from reaching here until the handler
                // re-enables it.
                mWaitTime = 60;
                mSendVerifyCodeTimer = new Timer();

                mSendVerifyCodeTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(100);
                    }
                }, 0, 1000);
                ttRegisterGetcode.setEnabled(false);
            } else {
                ToastUtil.showToast(RegisterActivity.this, getCodeResponseData.getResult().getMessage());
            }

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(RegisterActivity.this, e.getMessage());
        }
    };

    /**
     * 获取验证码
     */
    private void getCode() {
        showLoading();
        GetCodePostApi postEntity = new GetCodePostApi(onGetCodeListener, this);
        // Sends the phone with command "verify", type "2", and codeurl as randomCode; the caller
        // has already validated the phone and checked that codeurl is non-null.
        GetCodePostApi.Params params = new GetCodePostApi.Params.Builder().command("verify").phone(ttRegisterPhone.getEditableText().toString()).type("2").randomCode(codeurl).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(true);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 获取图形验证码
     */
    private void getImgCode() {
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            // The URL goes through ServerUrl.rewrite before the GET request is built.
            Request request = new Request.Builder().url(com.dortania.netdata.http.ServerUrl.rewrite("https://api.example/vn4.1/app-api/random/num")).method("GET", null).build();
            Call call = okHttpClient.newCall(request);
            // enqueue returns at once and OkHttp runs the callbacks on a background thread, so
            // codeurl is assigned later and off the main thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body must be JSON whose "row" is a string; otherwise the JSONException
                    // or ClassCastException is logged and codeurl is left unchanged.
                    String data = response.body().string();
                    JSONObject result = null;
                    try {
                        result = new JSONObject(data);
                        //获取验证码
                        codeurl = (String) result.get("row");
                        Log.d("response", data);
                    } catch (JSONException | ClassCastException e) {
                        Log.e("response", "invalid random code response", e);
                    }
                }
            });
        } catch (Exception e) {
            // Covers only exceptions thrown while building or enqueuing the call; network failures
            // arrive through onFailure instead.
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        }
    }

    HttpOnNextListener registerListener = new HttpOnNextListener<BaseResultEntity<RegisterResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<RegisterResponseData> resultEntity) {
            hideLoading();
            // On "1" the response row's Hx uuid is cached through SaveCache and
            // LoginWithCodeActivity is opened, with this activity left on the back stack; other
            // codes show the server message.
            if (resultEntity.getResult().getCode().equals("1")) {
                ToastUtil.showToast(RegisterActivity.this, "注册成功");
                //缓存环信id
                SaveCache.setHx_uuid(resultEntity.getRow().getHx_uuid());
                Intent intent = new Intent();
                intent.setClass(getContext(), LoginWithCodeActivity.class);
                getContext().startActivity(intent);
            } else {
                ToastUtil.showToast(RegisterActivity.this, resultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(RegisterActivity.this, e.getMessage());
        }
    };

    /**
     * 注册
     */
    private void register() {
        showLoading();
        RegisterPostApi postEntity = new RegisterPostApi(registerListener, this);
        // The password comes from the second field, which onViewClicked has already confirmed
        // equals the first. The builder receives areacode and inv_code twice, first an empty area
        // code and later MyApp.mAreaCode, and deviceid is always "android".
        RegisterPostApi.Params params = new RegisterPostApi.Params.Builder().command("register").areacode("").inv_code(ttRegisterYaoqingma.getText().toString()).phone(ttRegisterPhone.getEditableText().toString()).password(ttRegisterSecondPwd.getEditableText().toString()).verify_code(ttRegisterCode.getEditableText().toString()).areacode(MyApp.mAreaCode).inv_code(ttRegisterYaoqingma.getEditableText().toString()).phone_type(AppSysMgr.getSysModel()).deviceid("android").build();
        postEntity.setBuild(params);
        // Unlike getCode, the request's own progress flag is off; the loading view from
        // showLoading is hidden by registerListener.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops new ticks from posting to mHandler after destroy; any tick already
        // queued still checks isFinishing before touching views.
        if (mSendVerifyCodeTimer != null) {
            mSendVerifyCodeTimer.cancel();
            mSendVerifyCodeTimer = null;
        }
    }
}
