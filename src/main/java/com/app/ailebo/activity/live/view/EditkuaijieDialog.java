/*
 * Shows a text-entry dialog with an optional title and one or two buttons, built through Builder,
 * and passes the typed text to OnClickCallBack.onRightClick. It inflates the same layout as
 * EditTextDialog and applies the title and buttons the same way in onCreate, when the dialog is
 * first shown. The right button checks for input only when a callback is set. With empty input it
 * shows a toast prompt and stays open; otherwise it dismisses and delivers the text.
 */
package com.app.ailebo.activity.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.dortania.common.util.ToastUtil;

public class EditkuaijieDialog extends Dialog {

    @BindView(R.id.base_dialog_title)
    TextView baseDialogTitle;
    @BindView(R.id.base_dialog_left)
    Button baseDialogLeft;
    @BindView(R.id.base_dialog_right)
    Button baseDialogRight;
    /**
     * The text is read straight from this field on each right-button tap; no copy is kept.
     */
    @BindView(R.id.base_dialog_edit)
    EditText baseDialogEdit;

    /**
     * These are copied from Builder. The public constructor leaves them null and false, so the
     * title is hidden and both buttons are shown.
     */
    private String mTitle;
    private boolean mIsOneButton;
    private String mPositiveName;
    private String mNegativeName;
    private OnClickCallBack onClickCallBack;

    private EditkuaijieDialog(EditkuaijieDialog.Builder builder) {
        super(builder.context, R.style.common_dialog);
        this.context = builder.context;
        this.mTitle = builder.title;
        this.mIsOneButton = builder.isOneButton;
        this.mPositiveName = builder.positiveName;
        this.mNegativeName = builder.negativeName;
        this.onClickCallBack = builder.callback;
    }

    private Context context;

    public EditkuaijieDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edittext_dialog);
        ButterKnife.bind(this);

        // An empty or null title hides the title view instead of showing blank space.
        if (!TextUtils.isEmpty(mTitle)) {
            baseDialogTitle.setText(mTitle);
        } else {
            baseDialogTitle.setVisibility(View.GONE);
        }
        // Only the left button can be hidden; the right button, which carries the input check,
        // always stays.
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
        // The left button dismisses and clears the context even when no callback is set.
        baseDialogLeft.setOnClickListener(v -> {
            dismiss();
            context = null;
            if (null != onClickCallBack) {
                onClickCallBack.onLeftClick();
            }
        });
        // The dialog closes only once the input passes the check. Without a callback nothing is
        // checked and the context is kept.
        baseDialogRight.setOnClickListener(v -> {
            if (null != onClickCallBack) {
                // Only zero length counts as empty, so input of three spaces has length 3, passes
                // the check and is delivered unchanged.
                if (TextUtils.isEmpty(baseDialogEdit.getText().toString())) {
                    ToastUtil.showToast(context, "请输入快捷评论");
                } else {
                    dismiss();
                    // The dialog is dismissed before the callback, and the text passed is read
                    // after dismissal from the unchanged field.
                    onClickCallBack.onRightClick(baseDialogEdit.getText().toString());
                    // The context is cleared only after the callback, because the toast may
                    // still need it while the dialog stays open.
                    context = null;
                }
            } else {
                dismiss();
            }
        });
    }


    /**
     * Each setter returns this for chaining; build supplies the context and creates a new dialog
     * on every call.
     */
    public static class Builder {

        private Context context;

        private String title;
        private boolean isOneButton;
        private String positiveName;
        private String negativeName;
        private OnClickCallBack callback;

        public EditkuaijieDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EditkuaijieDialog.Builder isOneButton(boolean isOneButton) {
            this.isOneButton = isOneButton;
            return this;
        }

        public EditkuaijieDialog.Builder setLeftButton(String positiveName) {
            this.positiveName = positiveName;
            return this;
        }

        public EditkuaijieDialog.Builder setRightButton(String negativeName) {
            this.negativeName = negativeName;
            return this;
        }

        public EditkuaijieDialog.Builder setCallBack(OnClickCallBack callBack) {
            this.callback = callBack;
            return this;
        }

        public EditkuaijieDialog build(Context context) {
            this.context = context;
            return new EditkuaijieDialog(this);
        }

    }

    /**
     * onRightClick gets the raw field text, which is never empty, and runs only once the dialog is
     * closing.
     */
    public interface OnClickCallBack {
        void onLeftClick();

        void onRightClick(String content);
    }

}
