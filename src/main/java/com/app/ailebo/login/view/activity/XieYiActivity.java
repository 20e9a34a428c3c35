/*
 * Shows the agreement page layout and puts the intent's "title" extra, which RegisterActivity
 * supplies, into the title bar.
 */
package com.app.ailebo.login.view.activity;

import android.os.Bundle;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;

/**
 * 协议
 */

public class XieYiActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);
        String title = getIntent().getStringExtra("title");
        getTitleBar().setTitle(title);
    }
}
