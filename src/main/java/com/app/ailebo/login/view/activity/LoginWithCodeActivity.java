/*
 * Hosts LoginWithCodeFragment and, between onCreate and onDestroy, listens on the default
 * EventBus, so a CloseLoginEvent finishes it on the main thread.
 */
package com.app.ailebo.login.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.login.event.CloseLoginEvent;
import com.app.ailebo.login.view.fragment.LoginWithCodeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码登录页，内容是 LoginWithCodeFragment；密码登录页关闭时发 CloseLoginEvent，这里一起关闭
 */
public class LoginWithCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_code);
        EventBus.getDefault().register(this);
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new LoginWithCodeFragment())
                    .commit();
        }
    }

    //监听关闭登录页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLoginEvent(CloseLoginEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it, the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
