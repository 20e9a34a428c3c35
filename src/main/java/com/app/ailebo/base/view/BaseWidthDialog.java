/*
 * Shows a two-button confirmation dialog like BaseDialog, but with the base_width_dialog layout
 * and a divider line tied to the subtitle. The Builder's chained setters collect texts, the
 * one-button flag and a BaseDialog.OnClickCallBack, and build(context) copies them into a new
 * dialog. When the dialog is first shown, onCreate inflates the layout and ButterKnife.bind fills
 * the annotated fields through BaseWidthDialog_ViewBinding. The stored values then decide which
 * views show and what they say.
 */
package com.app.ailebo.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;

public class BaseWidthDialog extends AlertDialog {

    private String mTitle;
    private String mSubTitle;

    private boolean mIsOneButton;
    private String mPositiveName;
    private String mNegativeName;

    /**
     * Uses BaseDialog's callback type, so one listener can serve both dialogs.
     */
    private BaseDialog.OnClickCallBack onClickCallBack;
    @BindView(R.id.base_dialog_title)
    TextView baseDialogTitle;
    @BindView(R.id.base_dialog_subtitle)
    TextView baseDialogSubtitle;
    @BindView(R.id.base_dialog_left)
    Button baseDialogLeft;
    @BindView(R.id.base_dialog_right)
    Button baseDialogRight;
    /**
     * Divider that is shown and hidden together with the subtitle.
     */
    @BindView(R.id.base_dialog_subtitle_line)
    View base_dialog_subtitle_line;
    private Context context;

    /**
     * Copies every builder value and applies the common_dialog style to the builder's context.
     */
    private BaseWidthDialog(BaseWidthDialog.Builder builder) {
        super(builder.context, R.style.common_dialog);
        mTitle = builder.title;
        mSubTitle = builder.subTitle;
        mIsOneButton = builder.isOneButton;
        mPositiveName = builder.positiveName;
        mNegativeName = builder.negativeName;
        onClickCallBack = builder.callback;
    }

    public BaseWidthDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_width_dialog);
        // Binding must follow setContentView, because the binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(mTitle)) {
            baseDialogTitle.setText(mTitle);
        } else {
            baseDialogTitle.setVisibility(View.GONE);
        }
        // The line is set VISIBLE explicitly, so when a subtitle exists its visibility does not
        // depend on the layout default.
        if (!TextUtils.isEmpty(mSubTitle)) {
            baseDialogSubtitle.setText(mSubTitle);
            base_dialog_subtitle_line.setVisibility(View.VISIBLE);
        } else {
            baseDialogSubtitle.setVisibility(View.GONE);
            base_dialog_subtitle_line.setVisibility(View.GONE);
        }
        // One-button mode removes the right button; the left one still carries the positive label
        // and the left callback.
        if (mIsOneButton) {
            baseDialogRight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mPositiveName)) {
            baseDialogLeft.setText(mPositiveName);
        }
        if (!TextUtils.isEmpty(mNegativeName)) {
            baseDialogRight.setText(mNegativeName);
        }
        // Each click closes the dialog before notifying the callback; with no callback the click
        // only closes it.
        baseDialogLeft.setOnClickListener(v -> {
            dismiss();
            context = null;
            if (onClickCallBack != null)
                onClickCallBack.onLeftClick();
        });
        baseDialogRight.setOnClickListener(v -> {
            dismiss();
            context = null;
            if (onClickCallBack != null)
                onClickCallBack.onRightClick();
        });
    }

    /**
     * Unlike BaseDialog.Builder, its fields are private, so values can only be set through the
     * setters.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String subTitle;
        private boolean isOneButton;
        private String positiveName;
        private String negativeName;
        private BaseDialog.OnClickCallBack callback;

        public BaseWidthDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BaseWidthDialog.Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public BaseWidthDialog.Builder isOneButton(boolean isOneButton) {
            this.isOneButton = isOneButton;
            return this;
        }

        public BaseWidthDialog.Builder setLeftButton(String name) {
            this.positiveName = name;
            return this;
        }

        public BaseWidthDialog.Builder setRightButton(String name) {
            this.negativeName = name;
            return this;
        }

        public BaseWidthDialog.Builder setCallBack(BaseDialog.OnClickCallBack callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Sets the context last, so the same builder can be reused with another context; the
         * returned dialog still needs show().
         */
        public BaseWidthDialog build(Context context) {
            this.context = context;
            BaseWidthDialog baseDialog = new BaseWidthDialog(this);
            return baseDialog;
        }
    }
}
