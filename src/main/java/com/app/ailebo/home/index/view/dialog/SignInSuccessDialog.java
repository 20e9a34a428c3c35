package com.app.ailebo.home.index.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.ailebo.R;

/**
 * 签到成功弹窗，显示本次签到获得的奖励
 */
public class SignInSuccessDialog extends AlertDialog {

    private String reward;

    public SignInSuccessDialog(Context context, String reward) {
        super(context, R.style.common_dialog);
        this.reward = reward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_success);
        TextView tvReward = (TextView) findViewById(R.id.tv_reward);
        Button btnOk = (Button) findViewById(R.id.btn_ok);
        tvReward.setText(getContext().getString(R.string.sign_in_success_reward, reward));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
