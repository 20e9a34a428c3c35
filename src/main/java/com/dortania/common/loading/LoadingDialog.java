/*
 * A progress dialog with a message line, built through the nested Builder, which collects the
 * message, the cancel flag and the context. The constructor copies those values, and onCreate
 * inflates the layout and shows the stored message. setMessage can be called before or after the
 * dialog is created: before creation it only stores the text, and initView renders it later.
 */
package com.dortania.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortania.common.R;

public class LoadingDialog extends Dialog {
    ProgressBar ttserviceLoadingProgress;
    TextView ttserviceLoadingProgressTv;
    private CharSequence mMessage;
    private boolean isCancel;

    /**
     * Takes its context from the builder, and only build() sets that context, so construct through
     * build; the dialog uses the loading_dialog style.
     */
    public LoadingDialog(Builder builder) {
        super(builder.context, R.style.loading_dialog);
        this.mMessage = builder.message;
        this.isCancel = builder.isCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void setMessage(int resid) {
        mMessage = getContext().getText(resid);
        renderMessage();
    }

    public void setMessage(String message) {
        mMessage = message;
        renderMessage();
    }

    /**
     * The TextView stays null until initView runs, so an early setMessage only updates mMessage.
     */
    private void renderMessage() {
        if (ttserviceLoadingProgressTv != null) {
            ttserviceLoadingProgressTv.setText(mMessage);
        }
    }

    private void initView() {
        setContentView(R.layout.dialog_loading);
        ttserviceLoadingProgress = (ProgressBar) findViewById(R.id.ttservice_loading_progress);
        ttserviceLoadingProgressTv = (TextView) findViewById(R.id.ttservice_loading_progress_tv);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        if (ttserviceLoadingProgressTv != null) {
            ttserviceLoadingProgressTv.setText(mMessage);
        }
        // A false flag leaves the dialog's existing cancelable setting unchanged; it does not call
        // setCancelable(false).
        if (isCancel) {
            setCancelable(isCancel);
        }
        // Touches outside the dialog never dismiss it, whatever isCancel is.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private CharSequence message;
        private boolean isCancel;
        private Context context;

        public Builder setIsCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public LoadingDialog build(Context context) {
            this.context = context;
            return new LoadingDialog(this);
        }
    }
}
