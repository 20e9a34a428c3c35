/*
 * Shows an input dialog with an optional title, an EditText and left and right buttons, built
 * through Builder and build(context). onCreate inflates send_sms_dialog, binds the views through
 * ButterKnife, applies the title, button labels and one-button mode, and installs both click
 * handlers. The left button always closes the dialog and then calls onLeftClick. The right button
 * passes the entered text to onRightClick only when it is non-empty.
 */
package com.app.ailebo.activity.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.dortania.common.util.ToastUtil;

public class SendSmsDialog extends Dialog {


    @BindView(R.id.base_dialog_title)
    TextView baseDialogTitle;
    @BindView(R.id.base_dialog_left)
    Button baseDialogLeft;
    @BindView(R.id.base_dialog_right)
    Button baseDialogRight;
    @BindView(R.id.base_dialog_edit)
    EditText baseDialogEdit;
    private String mTitle;
    private OnClickCallBack onClickCallBack;
    private Context context;
    private String mPositiveName;
    private String mNegativeName;
    private boolean mIsOneButton;

    /**
     * Passes builder.context only to the Dialog super call, so getContext() works on this path
     * while the context field stays null.
     */
    private SendSmsDialog(@NonNull Builder builder) {
        super(builder.context, R.style.common_dialog);
        this.mTitle = builder.title;
        this.mIsOneButton = builder.isOneButton;
        this.mPositiveName = builder.positiveName;
        this.mNegativeName = builder.negativeName;
        this.onClickCallBack = builder.callback;
    }

    /**
     * Leaves the title, labels and callback unset. onCreate then hides the title and shows both
     * buttons with their layout labels, and the right button closes the dialog on any click.
     */
    public SendSmsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_sms_dialog);
        ButterKnife.bind(this);

        if (!TextUtils.isEmpty(mTitle)) {
            baseDialogTitle.setText(mTitle);
        } else {
            baseDialogTitle.setVisibility(View.GONE);
        }

        // GONE takes the left button out of the layout entirely, not just out of sight.
        if (mIsOneButton) {
            baseDialogLeft.setVisibility(View.GONE);
        }

        // setLeftButton fills mPositiveName for the left button and setRightButton fills
        // mNegativeName for the right; empty values keep the layout's labels.
        if (!TextUtils.isEmpty(mPositiveName)) {
            baseDialogLeft.setText(mPositiveName);
        }

        if (!TextUtils.isEmpty(mNegativeName)) {
            baseDialogRight.setText(mNegativeName);
        }


        baseDialogLeft.setOnClickListener(v -> {
            dismiss();
            // Drops the context reference once the dialog closes.
            context = null;
            if (onClickCallBack != null) {
                onClickCallBack.onLeftClick();
            }
        });


        // The dialog stays open on empty input, so the user sees a toast and can still enter text.
        baseDialogRight.setOnClickListener(v -> {
            // With no callback, every click closes the dialog. With a callback and text "hi", the
            // dialog closes and then onRightClick("hi") runs. With a callback and empty text, the
            // dialog stays open. The text is read again after dismiss, which still finds the
            // EditText's content.
            if (onClickCallBack == null || !TextUtils.isEmpty(baseDialogEdit.getText().toString())) {
                dismiss();
                context = null;
            }
            if (onClickCallBack != null) {
                if (TextUtils.isEmpty(baseDialogEdit.getText().toString())){
                    // Uses getContext() because the context field may be unset.
                    ToastUtil.showToast(getContext(),"请输入短信内容");
                }else {
                    onClickCallBack.onRightClick(baseDialogEdit.getText().toString());
                }

            }
        });
    }


    public static class Builder {
        private String title, positiveName, negativeName;
        private boolean isOneButton;
        private OnClickCallBack callback;
        private Context context;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder isOneButton(boolean isOne) {
            this.isOneButton = isOne;
            return this;
        }


        public Builder setLeftButton(String positiveName) {
            this.positiveName = positiveName;
            return this;
        }

        public Builder setRightButton(String positiveName) {
            this.negativeName = positiveName;
            return this;
        }

        public Builder setCallBack(OnClickCallBack callBack) {
            this.callback = callBack;
            return this;
        }

        /**
         * Sets the context first, because the private constructor passes builder.context to the
         * Dialog super call.
         */
        public SendSmsDialog build(Context context) {
            this.context = context;
            return new SendSmsDialog(this);
        }


    }

    /**
     * 对话框回调实现接口
     */
    public interface OnClickCallBack {

        void onLeftClick();

        void onRightClick(String sendContentT);

    }
}
