/*
 * Single-field text editor opened by EditActivity for results. The "type" extra picks the title:
 * nickname "1", signature "2", address "6", hobby "7". Save returns the non-empty text as
 * "content" with RESULT_OK and closes.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.dortania.common.util.ToastUtil;

public class EditContentActivity extends BaseActivity {
    @BindView(R.id.edit_content)
    EditText editContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_content);
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra("type");
        // Callers must pass "type": switching on a null string throws a NullPointerException.
        // Unknown values keep the default title.
        switch (type){
            case "1":
                getTitleBar().setTitle("修改用户昵称");
                break;
            case "2":
                getTitleBar().setTitle("修改个人签名");
                break;
            case "6":
                getTitleBar().setTitle("修改地址");
                break;
            case "7":
                getTitleBar().setTitle("修改爱好");
                break;
        }

        getTitleBar().setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input shows a "please fill in" toast and keeps the screen open, so a
                // successful result never carries an empty string.
                if (TextUtils.isEmpty(editContent.getText().toString())){
                    ToastUtil.showToast(getContext(),"请填写内容");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("content",editContent.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }
}
