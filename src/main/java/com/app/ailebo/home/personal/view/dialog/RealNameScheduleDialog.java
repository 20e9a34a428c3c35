/*
 * Dialog that uses a custom layout with the common_dialog style. onCreate must set the content
 * view before ButterKnife binds the fields and the click handler, because binding looks those
 * views up. Cancel only dismisses. The real-name button dismisses and then starts RealNameActivity
 * from the dialog's context.
 */
package com.app.ailebo.home.personal.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.home.personal.view.activity.RealNameActivity;

public class RealNameScheduleDialog extends AlertDialog {

    @BindView(R.id.iv_dot_result)
    ImageView ivDotResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.iv_dot_ing)
    ImageView ivDotIng;
    @BindView(R.id.iv_driver_ing)
    ImageView ivDriverIng;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.btn_real_name)
    Button btnRealName;

    public RealNameScheduleDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_real_name_schedule);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_real_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_real_name:
                // Dismissing first means the dialog is closed before the next screen opens.
                dismiss();
                Intent intent = new Intent(getContext(), RealNameActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }
}
