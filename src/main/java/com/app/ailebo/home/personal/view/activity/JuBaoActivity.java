/*
 * Shows the activity_ju_bao layout and does nothing more: it binds no views and loads no data.
 */
package com.app.ailebo.home.personal.view.activity;

import android.os.Bundle;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;

public class JuBaoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ju_bao);
    }
}
