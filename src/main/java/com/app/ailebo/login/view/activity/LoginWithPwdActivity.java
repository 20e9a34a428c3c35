/*
 * Shows LoginWithPwdFragment in fl_container.
 */
package com.app.ailebo.login.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.login.view.fragment.LoginWithPwdFragment;

/**
 * 密码登录页，内容是 LoginWithPwdFragment
 */
public class LoginWithPwdActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_pwd);
        // A saved state means the fragment manager has already restored the fragment, so it is
        // added only when the activity starts fresh.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new LoginWithPwdFragment())
                    .commit();
        }
    }
}
