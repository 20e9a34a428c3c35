/*
 * Static screen that only sets its layout and titles the base title bar "注销协议".
 */
package com.app.ailebo.home.personal.view.activity;

import android.os.Bundle;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;

public class ZhuXiaoXieYiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuxiao_xie_yi);
        getTitleBar().setTitle("注销协议");

    }
}
