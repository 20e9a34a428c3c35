/*
 * Shows the success message after an anchor application, using the common_dialog style and the
 * dialog_apply_for_success layout; its one OK button only closes the dialog.
 */
package com.app.ailebo.home.personal.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.ailebo.R;

/**
 * 申请主播成功弹窗，关闭后由 ApplyForActivity 的 OnDismissListener 继续
 */
public class ApplyForSuccessDialog extends AlertDialog {

    public ApplyForSuccessDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_for_success);
        // findViewById finds the button only after setContentView has run, so this lookup must
        // stay below it.
        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
