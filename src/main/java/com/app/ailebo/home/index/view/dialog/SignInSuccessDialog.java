/*
 * Shows a dialog that puts the given reward text into the integral label and closes when the close
 * icon is tapped. The text is stored at construction and applied only in onCreate, when the dialog
 * first builds its content.
 */
package com.app.ailebo.home.index.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ailebo.R;

/**
 * 签到成功弹窗，显示本次签到获得的积分（布局与直播间签到成功弹窗共用）
 */
public class SignInSuccessDialog extends AlertDialog {

    private String reward;

    /**
     * The reward string goes to setText unchanged; common_dialog sets the window's style.
     */
    public SignInSuccessDialog(Context context, String reward) {
        super(context, R.style.common_dialog);
        this.reward = reward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_success);
        // Both casts assume the layout holds these ids; if one is missing, findViewById returns
        // null and the next call on it throws.
        TextView tvIntegral = (TextView) findViewById(R.id.Tv_integral);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        tvIntegral.setText(reward);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
