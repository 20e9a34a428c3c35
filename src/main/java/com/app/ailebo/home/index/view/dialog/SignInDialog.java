/*
 * Shows a seven-slot sign-in dialog built from a SignListResponse through its Builder. Each day is
 * marked signed or not, and canSignFlag enables the sign-in button. ButterKnife binds the views in
 * onCreate and showData fills them right after, so showData needs bound views and a non-null
 * response. The rule view opens H5CoinActivity with the rule URL plus the cached token.
 */
package com.app.ailebo.home.index.view.dialog;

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
import com.app.ailebo.activity.live.H5CoinActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.index.event.SignInEvent;
import com.dortania.netdata.responsedata.SignListResponse;
import com.dortania.netdata.responsedata.model.SignListModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignInDialog extends AlertDialog {
    private SignListResponse response;

    private OnOkCLickListener onOkCLickListener;

    private Context context;

    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.iv_6)
    ImageView iv_6;
    @BindView(R.id.iv_7)
    ImageView iv_7;
    @BindView(R.id.btn_sign_in)
    Button btn_sign_in;
    @BindView(R.id.tv_sign_day)
    TextView tv_sign_day;   //签到天数

    /**
     * Private, so instances come only from Builder.build, which supplies the context for the
     * themed dialog.
     */
    private SignInDialog(SignInDialog.Builder builder) {
        super(builder.context, R.style.common_dialog);
        this.context = builder.context;
        this.response = builder.response;
        this.onOkCLickListener = builder.callback;
    }

    /**
     * Each model's ordery value from 1 to 7 picks the matching slot, and only slot 7 passes isRedp
     * true. A value outside 1..7 is ignored, and a slot with no model keeps its layout default.
     * getOrdery() must not be null, since equals is called on it.
     */
    public void showData() {
        List<SignListModel> signList = response.getSignList();
        for (SignListModel model :
                signList) {
            if (model.getOrdery().equals(1)) {
                setIvBack(model, iv_1,false);
            }
            if (model.getOrdery().equals(2)) {
                setIvBack(model, iv_2,false);
            }
            if (model.getOrdery().equals(3)) {
                setIvBack(model, iv_3,false);
            }
            if (model.getOrdery().equals(4)) {
                setIvBack(model, iv_4,false);
            }
            if (model.getOrdery().equals(5)) {
                setIvBack(model, iv_5,false);
            }
            if (model.getOrdery().equals(6)) {
                setIvBack(model, iv_6,false);
            }
            if (model.getOrdery().equals(7)) {
                setIvBack(model, iv_7,true);
            }
        }
        // canSignFlag both enables the button and picks its background, so when it is false the
        // button shows btn_signed and cannot be pressed.
        btn_sign_in.setEnabled(response.getCanSignFlag());
        if (response.getCanSignFlag()) {
            btn_sign_in.setBackgroundResource(R.drawable.btn_sign);
        } else {
            btn_sign_in.setBackgroundResource(R.drawable.btn_signed);
        }
        // Appending an empty string turns the total into text; passing a bare int to setText would
        // be read as a resource id.
        tv_sign_day.setText(response.getTotalSignTime()+"");
    }

    /**
     * Four drawables cover the signFlag and isRedp combinations; for example, signFlag true with
     * isRedp false gives sign_in_sign.
     */
    private void setIvBack(SignListModel model, ImageView iv,Boolean isRedp) {
        if (model.getSignFlag()) {
            if (isRedp) {
                iv.setBackgroundResource(R.drawable.sign_in_redp_sign);
            } else {
                iv.setBackgroundResource(R.drawable.sign_in_sign);
            }
        } else {
            if (isRedp) {
                iv.setBackgroundResource(R.drawable.sign_in_redp_no);
            } else {
                iv.setBackgroundResource(R.drawable.sign_in_no);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in);
        ButterKnife.bind(this);
        showData();
    }

    @OnClick({R.id.btn_sign_in, R.id.iv_close, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The dialog is dismissed only when a callback is set, but the SignInEvent is posted
            // either way, so subscribers hear of every press.
            case R.id.btn_sign_in:
                if (onOkCLickListener != null) {
                    dismiss();
                    onOkCLickListener.onClick();
                }
                EventBus.getDefault().post(new SignInEvent());
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_rule:
                Intent h5intent = new Intent();
                // Appends the cached token as a token query parameter to the rule URL, then starts
                // the page from the builder's context.
                String url = response.getRuleUrl() + "?token=" + SaveCache.getToken();
                h5intent.putExtra("url", url);
                h5intent.setClass(getContext(), H5CoinActivity.class);
                context.startActivity(h5intent);
                break;
        }
    }

    /**
     * Interface definition for a callback to be invoked when a button in the dialog is clicked.
     */
    public interface OnOkCLickListener {
        void onClick();
    }

    /**
     * build(context) should come after setData, because showData reads the response as soon as the
     * dialog is created.
     */
    public static class Builder {

        private OnOkCLickListener callback;

        private SignListResponse response;

        private Context context;

        public Builder setCallBack(OnOkCLickListener callBack) {
            this.callback = callBack;
            return this;
        }

        public Builder setData(SignListResponse response) {
            this.response = response;
            return this;
        }

        public SignInDialog build(Context context) {
            this.context = context;
            return new SignInDialog(this);
        }
    }
}
