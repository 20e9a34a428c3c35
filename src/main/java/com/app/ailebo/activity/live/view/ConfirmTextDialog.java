/*
 * Shows a confirmation dialog with an optional title, an optional read-only message and one or two
 * buttons, and reports the pressed button to an OnClickCallBack. build hands the Builder to the
 * private constructor, which copies its values. onCreate applies those values when the dialog is
 * first shown. Either button dismisses the dialog before its callback runs.
 */
package com.app.ailebo.activity.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;

public class ConfirmTextDialog extends Dialog {

    @BindView(R.id.base_dialog_title)
    TextView baseDialogTitle;
    @BindView(R.id.base_dialog_left)
    Button baseDialogLeft;
    @BindView(R.id.base_dialog_right)
    Button baseDialogRight;
    @BindView(R.id.base_dialog_edit)
    TextView baseDialogEdit;

    /**
     * These are copied from Builder. A dialog from the public constructor leaves them null and
     * false, which hides both the title and the message and keeps both buttons.
     */
    private String mTitle;
    private String mContent;
    private boolean mIsOneButton;
    private String mPositiveName;
    private String mNegativeName;
    private OnClickCallBack onClickCallBack;

    private ConfirmTextDialog(ConfirmTextDialog.Builder builder) {
        super(builder.context, R.style.common_dialog);
        this.context = builder.context;
        this.mTitle = builder.title;
        this.mContent = builder.content;
        this.mIsOneButton = builder.isOneButton;
        this.mPositiveName = builder.positiveName;
        this.mNegativeName = builder.negativeName;
        this.onClickCallBack = builder.callback;
    }

    private Context context;

    public ConfirmTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_text_dialog);
        ButterKnife.bind(this);

        // An empty or null title hides the view instead of leaving a blank gap; the content check
        // below works the same way.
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
        // Only the left button can be hidden, so with isOneButton the right button alone remains.
        if (mIsOneButton) {
            baseDialogLeft.setVisibility(View.GONE);
        }
        // A button name replaces the layout text only when it is non-empty.
        if (!TextUtils.isEmpty(mPositiveName)) {
            baseDialogLeft.setText(mPositiveName);
        }
        if (!TextUtils.isEmpty(mNegativeName)) {
            baseDialogRight.setText(mNegativeName);
        }
        // The left button clears the context whether or not a callback is set.
        baseDialogLeft.setOnClickListener(v -> {
            dismiss();
            context=null;
            if (null != onClickCallBack) {
                onClickCallBack.onLeftClick();
            }
        });
        // The right button clears the context only when a callback exists, and only after calling
        // it.
        baseDialogRight.setOnClickListener(v -> {
            dismiss();
            if (null != onClickCallBack) {
                onClickCallBack.onRightClick();
                context=null;
            }
        });
    }


    /**
     * Each setter returns this for chaining; build sets the context and creates a new dialog on
     * every call.
     */
    public static class Builder {

        private Context context;

        private String title;
        private String content;
        private boolean isOneButton;
        private String positiveName;
        private String negativeName;
        private OnClickCallBack callback;

        public ConfirmTextDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmTextDialog.Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public ConfirmTextDialog.Builder isOneButton(boolean isOneButton) {
            this.isOneButton = isOneButton;
            return this;
        }

        public ConfirmTextDialog.Builder setLeftButton(String positiveName) {
            this.positiveName = positiveName;
            return this;
        }

        public ConfirmTextDialog.Builder setRightButton(String negativeName) {
            this.negativeName = negativeName;
            return this;
        }

        public ConfirmTextDialog.Builder setCallBack(OnClickCallBack callBack) {
            this.callback = callBack;
            return this;
        }

        public ConfirmTextDialog build(Context context) {
            this.context = context;
            return new ConfirmTextDialog(this);
        }

    }

    /**
     * Each method runs after dismiss, once per tap on its button.
     */
    public interface OnClickCallBack {
        void onLeftClick();

        void onRightClick();
    }

}
