/*
 * Shows a conditions screen in which a checkbox enables the next button only while it is checked,
 * and the xieyi view opens ZhuXiaoXieYiActivity.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;

public class ZhuXiaoActivity extends BaseActivity {

    @BindView(R.id.check11)
    CheckBox check11;
    @BindView(R.id.next_btn)
    TextView nextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_xiao);
        ButterKnife.bind(this);
        getTitleBar().setTitle("注销条件");

        // The listener runs only when the check state changes, so the button's first enabled state
        // comes from the layout.
        check11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the box disables the button again, so the button is enabled exactly
                // while the box is checked.
                nextBtn.setEnabled(isChecked);
            }
        });
    }


    @OnClick({2131296436, R.id.xieyi, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xieyi:
                // Launched as an ordinary activity on top, so going back from the agreement
                // returns to this screen.
                Intent intent = new Intent();
                intent.setClass(getContext(), ZhuXiaoXieYiActivity.class);
                startActivity(intent);
                break;
            case R.id.next_btn:
                break;
        }
    }
}
