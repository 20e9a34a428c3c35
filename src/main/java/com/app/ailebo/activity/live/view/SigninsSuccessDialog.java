/*
 * Shows a dialog that reports the points earned by a sign-in. Its views are bound through
 * ButterKnife, and the close icon dismisses it.
 */
package com.app.ailebo.activity.live.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;

public class SigninsSuccessDialog extends AlertDialog {
    private String imgUrl;
    private Context context;

    public SigninsSuccessDialog(Context context, String liveSignAmount) {
        super(context, R.style.common_dialog);
        this.context = context;
        // Despite its name, imgUrl holds the sign-in amount, which onCreate shows as plain text
        // between the reward label and the points word.
        this.imgUrl = liveSignAmount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_success);
        // Binding must follow setContentView, because ButterKnife finds the bound views in the
        // content that was just set; Tv_integral is null until then.
        ButterKnife.bind(this);
        Tv_integral.setText("本次奖励" + imgUrl + "积分");
    }


    /**
     * The switch has a single case, so any click routed here from the close icon dismisses the
     * dialog.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
        }
    }

    @BindView(R.id.Tv_integral)
    TextView Tv_integral;

    @BindView(R.id.iv_close)
    ImageView iv_close;
}
