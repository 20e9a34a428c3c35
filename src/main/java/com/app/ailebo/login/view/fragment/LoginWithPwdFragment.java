/*
 * Runs a phone-and-password login page that hands itself to LoginWithPwdPresenter as an
 * IUserLoginView, exposing the typed phone and password through its getters and offering
 * goMainActicvity as the success step. Two text watchers share the isPhone and isPassWord flags,
 * so the login button is enabled only while both fields hold text. Views are bound in onCreateView
 * and unbound in onDestroyView, and onActivityCreated relies on that binding when it sets up the
 * presenter and the watchers.
 */
package com.app.ailebo.login.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.base.view.BaseFragment;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.home.index.event.LoginInEvent;
import com.app.ailebo.login.presenter.LoginWithPwdPresenter;
import com.app.ailebo.login.view.IUserLoginView;
import com.app.ailebo.login.view.activity.FindPassWordActivity;
import com.app.ailebo.login.view.activity.RegisterActivity;
import com.app.ailebo.login.view.activity.XieYiActivity;
import com.orhanobut.logger.Logger;
import com.dortania.common.baseview.MyCleanEditText;

import org.greenrobot.eventbus.EventBus;

public class LoginWithPwdFragment extends BaseFragment implements IUserLoginView {


    Unbinder unbinder;
    @BindView(R.id.tt_login_withpwd_phone)
    MyCleanEditText ttLoginWithpwdPhone;
    @BindView(R.id.tt_login_withpwd_pwd)
    MyCleanEditText ttLoginWithpwdPwd;
    @BindView(R.id.tt_login_withpwd_denglu_btn)
    Button ttLoginWithpwdDengluBtn;
    @BindView(R.id.tt_login_withpwd_find)
    TextView ttLoginWithpwdFind;
    /**
     * Both flags start false and are rewritten on each edit to their field, and the button state
     * is recomputed from both.
     */
    private boolean isPhone;
    private boolean isPassWord;
    private LoginWithPwdPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_withpwd, null);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new LoginWithPwdPresenter(this);
        // The watchers react only to later edits, so this sets the button state for the empty
        // initial fields.
        ttLoginWithpwdDengluBtn.setEnabled(false);

        //根据手机号码和密码控制登录
        ttLoginWithpwdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Example: with a phone typed but the password empty, isPassWord stays false, so the
            // button remains disabled until the password gets a character.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    isPhone = false;
                } else {
                    isPhone = true;
                }
                if (isPhone && isPassWord) {
                    ttLoginWithpwdDengluBtn.setEnabled(true);
                } else {
                    ttLoginWithpwdDengluBtn.setEnabled(false);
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
                if (isPhone && isPassWord) {
                    ttLoginWithpwdDengluBtn.setEnabled(true);
                } else {
                    ttLoginWithpwdDengluBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public String getUserName() {
        return ttLoginWithpwdPhone.getEditableText().toString();
    }

    @Override
    public String getPassWord() {
        return ttLoginWithpwdPwd.getEditableText().toString();
    }

    /**
     * This page has no verification code, so an empty string is returned; getAreaCode likewise
     * returns null and startCountDown does nothing.
     */
    @Override
    public String getCode() {
        return "";
    }

    /**
     * LoginInEvent is posted before the home screen starts, so subscribers learn of the login
     * first; this fragment's activity is not finished here.
     */
    @Override
    public void goMainActicvity() {
        //发送登录成功成功event通知
        EventBus.getDefault().post(new LoginInEvent());
        Intent intent = new Intent();
        intent.setClass(getContext(), HomeActivity.class);
        startActivity(intent);

    }

    @Override
    public void refresh() {

    }

    @Override
    public void startCountDown() {

    }

    @Override
    public String getAreaCode() {
        return null;
    }

    @Override
    public void onLazyLoad() {
        Logger.d("加载密码登录页面");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each listed id is routed through the switch; casting getContext() to Activity assumes the
     * fragment is attached to an Activity host.
     */
    @OnClick({R.id.tt_login_withpwd_close, R.id.tt_login_withcode, R.id.tt_login_withpwd_zhuce, R.id.tt_login_withpwd_denglu_btn, R.id.tt_login_withpwd_xieyi, R.id.tt_login_withpwd_yinsi, R.id.tt_login_withpwd_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tt_login_withpwd_close:
                // Lets the presenter act before the hosting activity is finished.
                presenter.closeLoginActivity();
                ((Activity) getContext()).finish();
                break;
            // The code-login link only finishes this activity and starts nothing new.
            case R.id.tt_login_withcode:
                ((Activity) getContext()).finish();
                break;
            case R.id.tt_login_withpwd_zhuce:
                startActivity(new Intent(getContext(), RegisterActivity.class));
                break;
            // The agreement and privacy links both open the same page with one combined title
            // extra.
            case R.id.tt_login_withpwd_xieyi:
            case R.id.tt_login_withpwd_yinsi:
                Intent intent2 = new Intent();
                intent2.putExtra("title", "用户协议与隐私条款");
                intent2.setClass(getContext(), XieYiActivity.class);
                startActivity(intent2);
                break;
            case R.id.tt_login_withpwd_find:
                startActivity(new Intent(getContext(), FindPassWordActivity.class));
                break;
            // This is reachable only when both watchers have enabled the button; the presenter
            // holds this fragment as its view and can read the inputs through the getters above.
            case R.id.tt_login_withpwd_denglu_btn:
                presenter.loginWithPwd();
                break;
        }
    }

}
