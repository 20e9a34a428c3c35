/*
 * Shows a message dialog with an optional title, optional text and one right-hand button that
 * dismisses it. Builder collects the strings, and build(context) passes them to the private
 * constructor. onCreate then inflates msgdefault_dialog, binds the views through ButterKnife and
 * hides any empty part. Because onCreate reads the fields once, they must be set before the dialog
 * is first shown.
 */
package com.app.ailebo.activity.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;

public class MsgDefaultDialog extends Dialog {


    @BindView(R.id.base_dialog_title)
    TextView baseDialogTitle;
    @BindView(R.id.base_dialog_right)
    Button baseDialogRight;
    @BindView(R.id.base_dialog_edit)
    TextView baseDialogEdit;
    private String mTitle;
    private String mContent;
    private boolean mIsOneButton;
    private OnClickCallBack onClickCallBack;
    private Context context;
    private String mPositiveName;
    private String mNegativeName;

    /**
     * Uses builder.context for the Dialog super call, so the builder's context must be set before
     * construction, as build does.
     */
    private MsgDefaultDialog(@NonNull MsgDefaultDialog.Builder builder) {
        super(builder.context, R.style.common_dialog);
        this.context = builder.context;
        this.mTitle = builder.title;
        this.mContent = builder.content;
        this.mIsOneButton = builder.isOneButton;
        this.mPositiveName = builder.positiveName;
        this.mNegativeName = builder.negativeName;
        this.onClickCallBack = builder.callback;
    }

    /**
     * Leaves the title, content and button name null, so onCreate hides the title and text and
     * keeps the layout's own button label.
     */
    public MsgDefaultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msgdefault_dialog);
        ButterKnife.bind(this);

        // An empty or null string hides the view with GONE, so it takes no space; for example,
        // setTitle("") gives a dialog with only text and a button.
        if (!TextUtils.isEmpty(mTitle)) {
            baseDialogTitle.setText(mTitle);
        } else {
            baseDialogTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mContent)) {
            baseDialogEdit.setText(mContent);
        } else {
            baseDialogEdit.setVisibility(View.GONE);
        }

        // The right button's label comes from negativeName, which Builder.setRightButton fills; an
        // empty value keeps the layout's label.
        if (!TextUtils.isEmpty(mNegativeName)) {
            baseDialogRight.setText(mNegativeName);
        }


        baseDialogRight.setOnClickListener(v -> dismiss());
    }


    public static class Builder {
        private String title, content, positiveName, negativeName;
        private boolean isOneButton;
        private OnClickCallBack callback;
        private Context context;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder isOneButton(boolean isOne) {
            this.isOneButton = isOne;
            return this;
        }

        /**
         * Stores the label in negativeName, the field onCreate puts on base_dialog_right.
         */
        public Builder setRightButton(String positiveName) {
            this.negativeName = positiveName;
            return this;
        }

        public Builder setCallBack(OnClickCallBack callBack) {
            this.callback = callBack;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public MsgDefaultDialog build(Context context) {
            this.context = context;
            return new MsgDefaultDialog(this);
        }


    }

    /**
     * 对话框回调实现接口
     */
    public interface OnClickCallBack {

        void onRightClick(String sendContentT);

    }
}
