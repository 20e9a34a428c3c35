/*
 * Shows a titled confirmation dialog with up to two buttons. A caller fills a Builder with texts,
 * the one-button flag and a callback, then build(context) copies those values into a new dialog.
 * When the dialog is first shown, onCreate inflates the layout, binds the views through
 * ButterKnife and applies the stored values. Either button dismisses the dialog first and then
 * reports the click to the callback, if one is set.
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

public class BaseDialog extends AlertDialog {

    private String mTitle;
    private String mSubTitle;

    /**
     * When true the right button is hidden and only the left one remains.
     */
    private boolean mIsOneButton;
    private String mPositiveName;
    private String mNegativeName;

    private OnClickCallBack onClickCallBack;
    @BindView(R.id.base_dialog_title)
    TextView baseDialogTitle;
    @BindView(R.id.base_dialog_subtitle)
    TextView baseDialogSubtitle;
    @BindView(R.id.base_dialog_left)
    Button baseDialogLeft;
    @BindView(R.id.base_dialog_right)
    Button baseDialogRight;
    private Context context;

    /**
     * Takes every setting from the builder and applies the common_dialog style to the builder's
     * context.
     */
    private BaseDialog(BaseDialog.Builder builder) {
        super(builder.context, R.style.common_dialog);
        mTitle = builder.title;
        mSubTitle = builder.subTitle;
        mIsOneButton = builder.isOneButton;
        mPositiveName = builder.positiveName;
        mNegativeName = builder.negativeName;
        onClickCallBack = builder.callback;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog);
        ButterKnife.bind(this);
        // An empty or null title removes the title view with GONE, so the layout closes up instead
        // of leaving a blank line; the subtitle below follows the same rule.
        if (!TextUtils.isEmpty(mTitle)) {
            baseDialogTitle.setText(mTitle);
        } else {
            baseDialogTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mSubTitle)) {
            baseDialogSubtitle.setText(mSubTitle);
        } else {
            baseDialogSubtitle.setVisibility(View.GONE);
        }
        if (mIsOneButton) {
            baseDialogRight.setVisibility(View.GONE);
        }
        // Button labels are replaced only when a name was given; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(mPositiveName)) {
            baseDialogLeft.setText(mPositiveName);
        }
        if (!TextUtils.isEmpty(mNegativeName)) {
            baseDialogRight.setText(mNegativeName);
        }
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closing; with no callback the click only closes it.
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
     * Collects settings through chained setters that each return the same builder. Fields left
     * unset stay null or false, which onCreate treats as hiding the text or keeping the default
     * label.
     */
    public static class Builder {
        public Context context;
        public String title;
        public String subTitle;
        public boolean isOneButton;
        public String positiveName;
        public String negativeName;
        public OnClickCallBack callback;

        public BaseDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BaseDialog.Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public BaseDialog.Builder isOneButton(boolean isOneButton) {
            this.isOneButton = isOneButton;
            return this;
        }

        public BaseDialog.Builder setLeftButton(String name) {
            this.positiveName = name;
            return this;
        }

        public BaseDialog.Builder setRightButton(String name) {
            this.negativeName = name;
            return this;
        }

        public BaseDialog.Builder setCallBack(OnClickCallBack callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Stores the context the dialog will attach to and then constructs it; the dialog is not
         * shown here, so the caller must call show().
         */
        public BaseDialog build(Context context) {
            this.context = context;
            BaseDialog baseDialog = new BaseDialog(this);
            return baseDialog;
        }
    }

    /**
     * Receives which button was pressed; left carries the positive label and right the negative
     * one.
     */
    public interface OnClickCallBack {
        void onLeftClick();

        void onRightClick();
    }
}
